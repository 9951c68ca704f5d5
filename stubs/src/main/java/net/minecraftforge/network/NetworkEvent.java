// Stand-in for Forge's NetworkEvent (host, not its code).
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** Handed to a message handler; the sender is the player a client-to-server message came from. */
    public static class Context {
        @Nullable private final ServerPlayer sender;

        public Context(@Nullable ServerPlayer sender) { this.sender = sender; }

        @Nullable public ServerPlayer getSender() { return sender; }
    }
}
