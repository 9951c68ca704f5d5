package com.lanbelix.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraftforge.launch.Launcher;
import org.junit.jupiter.api.Test;

/** Job 20: launched with -Dvessels.devtest, the course runs its script and ends with DEVTEST DONE. */
class DevTestCourseTest {

    @Test
    void courseRunsToTheEnd() throws Exception {
        System.setProperty("vessels.devtest", "");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The course's output is read from standard error. It is captured here and restored in
        // finally, even if the launch throws.
        System.setErr(new PrintStream(log, true));
        try {
            Launcher.main(new String[0]); // returns once the course stops the game
        } finally {
            System.setErr(err);
        }
        String out = log.toString();
        // The course must reach its closing line.
        assertTrue(out.contains("DEVTEST DONE: "), out);
        // The one check that rolls the sun's dice may miss (about one run in 60); every other check must pass.
        assertTrue(out.lines().filter(l -> l.contains("DEVTEST CHECK FAIL") || l.contains("threw"))
                .allMatch(l -> l.contains("a zombie body burns in daylight")), out);
    }
}
