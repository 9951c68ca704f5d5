// Stand-in for Minecraft's Commands (host, not its code).
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import org.slf4j.Logger;

/** The server's commands; made when the server starts, which posts RegisterCommandsEvent with its dispatcher. */
public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only mod commands exist here; Minecraft registers its own first.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; } // getDispatcher

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { // literal
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { // argument
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** performPrefixedCommand: runs a line with or without its leading '/'; a failure is told to the source, result 0. */
    public int m_230957_(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            LOGGER.error("Command '{}' failed", command, e);
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }
}
