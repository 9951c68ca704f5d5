/*
 * Checks that with ageing turned off in the config file a death still leads to a ghost. It runs a
 * client on its own game folder, kills the player, and checks the death screen's first button and
 * the line telling that no vessel caught the soul.
 */
package com.lanbelix.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import com.lanbelix.TestHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Job 16 with ageing off in the config file (its own JVM, as the mod loads once): the death screen still tells of the ghost. */
class AgeingOffDeathScreenTest {

    @Test
    void withAgeingOffADeathStillShowsTheGhostToCome() throws Exception {
        Path game = TestHost.temp("client");
        Files.createDirectories(game.resolve("config"));
        // The config is written before the client is built, so it is already there when the mod
        // loads.
        Files.writeString(game.resolve("config/vessels-common.toml"), "[aging]\naging = false\n");
        // A new Minecraft on this folder, not TestHost.client, which would reuse a game that is
        // already running and ignore this config.
        Minecraft mc = new Minecraft(game.toFile());
        mc.openWorld("world");
        // One tick runs before the server-side player is looked up by the client player's UUID.
        mc.tick();
        ServerPlayer sp = mc.m_91092_().m_6846_().m_11259_(mc.f_91074_.m_20148_());
        // A hurt of 1000 so the player dies in one blow.
        sp.m_6469_(sp.m_269291_().m_269264_(), 1000);
        mc.tick();
        // The death screen is open after the next tick, and its first child widget is taken as the
        // respawn button.
        Button respawn = (Button) assertInstanceOf(DeathScreen.class, mc.f_91080_).m_6702_().get(0);
        assertEquals("Rise as a Ghost", respawn.m_6035_().getString());
        // The supplier prints everything the last frame drew, but only when the check fails.
        assertTrue(mc.drawnGui.drawnText.contains("No vessel caught your soul."), mc.drawnGui.drawnText::toString);
    }
}
