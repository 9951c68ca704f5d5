package com.lanbelix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** Job 18: the COMMON config file, read by the loader from the game directory. */
class ConfigTest {

    @Test
    void fileValuesAreReadAndClampedAndTheFileCompleted() throws Exception {
        Path game = TestHost.temp("game");
        Path file = game.resolve("config/vessels-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[vessels]\nimpartLevelCost = 2\n[ritual]\nritualSeconds = 999\n");
        assertFalse(VesselsConfig.SPEC.isLoaded());
        assertThrows(IllegalStateException.class, VesselsConfig.IMPART_LEVEL_COST::get);

        ModLoader.load(Dist.DEDICATED_SERVER, game);

        assertTrue(VesselsConfig.SPEC.isLoaded());
        assertEquals(2, VesselsConfig.IMPART_LEVEL_COST.get());
        assertEquals(60, VesselsConfig.RITUAL_SECONDS.get());
        assertEquals(18, VesselsConfig.STARTING_AGE.get());
        // Written back whole: the clamped value, the missing ones at their defaults, with their comments.
        String written = Files.readString(file);
        assertTrue(written.contains("ritualSeconds = 60"), written);
        assertTrue(written.contains("startingAge = 18"), written);
        assertTrue(written.contains("# How long the Ritual of Resurrection takes, in seconds."), written);
    }
}
