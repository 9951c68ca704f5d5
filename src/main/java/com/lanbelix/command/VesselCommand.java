/*
 * Builds the /vessel admin command tree with Brigadier and adds it to the given dispatcher. A
 * single permission check on the admin node guards two leaves. "timescale <scale>" writes an
 * integer of at least 1 into the shared SoulData and returns it. "revive <player>" hands the
 * player to Ghosts.adminRevive and returns 1 when that succeeds, or 0 with an error message when
 * it does not.
 */
package com.lanbelix.command;

import com.lanbelix.soul.Ghosts;
import com.lanbelix.soul.SoulData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** The operator's {@code /vessel admin} commands: the world clock's speed and reviving a ghost. */
public final class VesselCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("vessel")
                .then(Commands.m_82127_("admin")
                        // Level 2 is the game's own bar for operator commands.
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("timescale")
                                .then(Commands.m_82129_("scale", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            // integer(1) sets the argument's lower bound, so a
                                            // scale of 0 or below is rejected while parsing and
                                            // this body never runs.
                                            int scale = IntegerArgumentType.getInteger(ctx, "scale");
                                            SoulData data = SoulData.get(ctx.getSource().m_81377_());
                                            // The value is written directly into the server-wide
                                            // SoulData, so the change reaches every player at
                                            // once.
                                            data.timeScale = scale;
                                            data.m_77762_();
                                            // The message is handed over as a supplier, so the
                                            // text is built only when the source asks for it.
                                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                                    "Time now runs " + scale + "x as fast."), true);
                                            // The command's result is the new scale; for
                                            // "timescale 20" execute returns 20.
                                            return scale;
                                        })))
                        .then(Commands.m_82127_("revive")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> {
                                            ServerPlayer player = EntityArgument.m_91474_(ctx, "player");
                                            // adminRevive returns false for a player who is not a
                                            // ghost, and this branch then changes nothing and
                                            // fails with 0.
                                            if (!Ghosts.adminRevive(player)) {
                                                ctx.getSource().m_81352_(Component.m_237113_(
                                                        player.m_7755_().getString() + " is not a ghost."));
                                                return 0;
                                            }
                                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                                    "Revived " + player.m_7755_().getString() + "."), true);
                                            // A result of 1 marks a revive that happened; the test
                                            // expects 1 for a ghost and 0 for a living player.
                                            return 1;
                                        })))));
    }

    private VesselCommand() {
    }
}
