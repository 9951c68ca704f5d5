// Stand-in for Minecraft's CommandSourceStack (host, not its code).
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.logging.LogUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import org.slf4j.Logger;

/** Who runs a command: its server and its permission level (the server's own is 4); its feedback is logged. */
public class CommandSourceStack {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack m_81325_(int level) { return new CommandSourceStack(server, level); } // withPermission

    public boolean m_6761_(int level) { return permissionLevel >= level; } // hasPermission

    /**
     * broadcastToOps is ignored here; Minecraft also tells operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { LOGGER.info("[Command] {}", message.get().getString()); } // sendSuccess

    public void m_81352_(Component message) { LOGGER.warn("[Command failed] {}", message.getString()); } // sendFailure

    public MinecraftServer m_81377_() { return server; } // getServer
}
