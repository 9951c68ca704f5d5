// Stand-in for Minecraft's ServerGamePacketListenerImpl (host, not its code).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection: title lines sent to it land in the player's received messages. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9829_(Packet<?> packet) { // send
        // Other packets are dropped; Minecraft sends every packet.
        if (packet instanceof ClientboundSetTitleTextPacket t) player.receive("title", t.text());
        else if (packet instanceof ClientboundSetSubtitleTextPacket t) player.receive("subtitle", t.text());
    }
}
