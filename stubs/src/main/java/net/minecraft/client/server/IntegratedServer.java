// Stand-in for Minecraft's IntegratedServer (host, not its code).
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** The server that runs inside the client's game, ticked by the client's loop. */
public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldDir) {
        super(worldDir);
    }
}
