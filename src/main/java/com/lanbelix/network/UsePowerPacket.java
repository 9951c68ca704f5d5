/*
 * Requests activation of one power slot from client to server. The server handler takes the
 * sending player from the network context and hands the slot byte to Powers.use.
 */
package com.lanbelix.network;

import com.lanbelix.seal.Powers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client asks to activate power slot {@code slot}. */
public record UsePowerPacket(byte slot) {

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(slot);
    }

    public static UsePowerPacket decode(FriendlyByteBuf buf) {
        return new UsePowerPacket(buf.readByte());
    }

    public static void handle(UsePowerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // getSender can be null when no server player is behind the message. In that case the
        // request is dropped and nothing happens.
        ServerPlayer p = ctx.get().getSender();
        if (p != null) Powers.use(p, msg.slot());
    }
}
