// Stand-in for Minecraft's DedicatedServer (host, not its code).
package net.minecraft.server.dedicated;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** A server with no client: messages to clients are dropped. */
public class DedicatedServer extends MinecraftServer {
    public DedicatedServer(Path worldDir) { super(worldDir); }
}
