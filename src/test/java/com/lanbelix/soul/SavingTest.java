/*
 * Tests that soul data written by one server is read back by a second server on the same world
 * directory. The first sets the time scale to 3 through the admin command, marks one random id as
 * a ghost and another as a consumed vessel, then stops. The second must load all three values.
 */
package com.lanbelix.soul;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import com.lanbelix.TestHost;
import net.minecraft.server.dedicated.DedicatedServer;
import org.junit.jupiter.api.Test;

/** Job 14: soul data written by one server is read back by the next one on the same world. */
class SavingTest {

    @Test
    void soulDataSurvivesARestart() {
        DedicatedServer first = TestHost.server();
        UUID ghost = UUID.randomUUID(), consumed = UUID.randomUUID();
        first.m_129892_().m_230957_(first.m_129893_(), "/vessel admin timescale 3");
        SoulData data = SoulData.get(first);
        data.of(ghost).ghost = true;
        data.consumedVessels.add(consumed);
        data.m_77762_();
        first.stop();

        DedicatedServer second = new DedicatedServer(first.worldDir);
        SoulData back = SoulData.get(second);
        // A different object proves the values came back through the saved world rather than a
        // shared instance.
        assertNotSame(data, back);
        assertEquals(3, back.timeScale);
        assertTrue(back.peek(ghost).ghost);
        assertTrue(back.consumedVessels.contains(consumed));
    }
}
