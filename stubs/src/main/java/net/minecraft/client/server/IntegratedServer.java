// Stand-in for Minecraft's IntegratedServer (host, not its code).
package net.minecraft.client.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;

/** The server that runs inside the client's game. */
public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(RegistryAccess registryAccess) {
        super(registryAccess);
    }
}
