/*
 * Runs the operator commands through the server's own dispatcher, on a fresh dedicated server for
 * each test. The tests check that timescale speeds up the world clock, that revive brings back a
 * ghost but refuses the living, and that a source at level 1 can run neither command.
 */
package com.lanbelix.command;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.soul.SoulData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Job 15: the operator's commands, run through the server's dispatcher. */
class VesselCommandTest {
    private final DedicatedServer server = TestHost.server();
    private final CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
    private final CommandSourceStack console = server.m_129893_();

    @Test
    void timescaleSpeedsTheWorldClock() throws CommandSyntaxException {
        // execute returns the command's int result, here the scale of 20.
        assertEquals(20, dispatcher.execute("vessel admin timescale 20", console));
        long day = server.m_129783_().m_46468_();
        server.tick();
        // With the scale at 20, the clock value read before and after a single server tick grows
        // by 20.
        assertEquals(day + 20, server.m_129783_().m_46468_());
        assertEquals(20, SoulData.get(server).timeScale);
    }

    @Test
    void reviveBringsAGhostBackAndRefusesTheLiving() throws CommandSyntaxException {
        ServerPlayer alive = TestHost.join(server, "Alive");
        ServerPlayer dead = TestHost.join(server, "Dead");
        dead.m_6074_(); // a true death with ghosts on: a ghost in spectator after respawn
        ServerPlayer ghost = server.m_6846_().respawn(dead, false);
        assertTrue(SoulData.get(server).of(ghost.m_20148_()).ghost && ghost.m_5833_());

        // Reviving by name resolves to the respawned player object, whose record and state both
        // change back.
        assertEquals(1, dispatcher.execute("vessel admin revive Dead", console));
        assertFalse(SoulData.get(server).of(ghost.m_20148_()).ghost || ghost.m_5833_());
        // A living player gives result 0 and stays not a ghost.
        assertEquals(0, dispatcher.execute("vessel admin revive Alive", console));
        assertFalse(SoulData.get(server).of(alive.m_20148_()).ghost);
    }

    @Test
    void sourcesBelowLevelTwoCannotRunEither() {
        TestHost.join(server, "Steve");
        // A copy of the console source at level 1, one below the requirement on the admin node.
        CommandSourceStack low = console.m_81325_(1);
        // The requirement hides the admin node, so parsing fails and execute throws instead of
        // returning 0.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("vessel admin timescale 5", low));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("vessel admin revive Steve", low));
        // The refused timescale command left the value at 1.
        assertEquals(1, SoulData.get(server).timeScale);
    }
}
