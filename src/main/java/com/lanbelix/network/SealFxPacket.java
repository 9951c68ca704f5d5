/*
 * Tells nearby clients to play a seal effect on a boss entity. encode and decode mirror each other
 * field by field, and handle forwards the message to ClientFx.seal on the client only.
 */
package com.lanbelix.network;

import com.lanbelix.client.ClientFx;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Seal FX for a boss, broadcast to players within 256 blocks of the boss.
 */
public record SealFxPacket(int bossId, int archerId, byte kind, byte phase, int duration) {

    /**
     * The phase travels as one byte. Net.sealFx passes on whatever phase its caller gives it.
     */
    public static final byte PHASE_START = 0;
    public static final byte PHASE_BREAK = 1;
    public static final byte PHASE_COMPLETE = 2;

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(bossId);
        // The offset is needed because Net.sealFx sends -1 when there is no archer; that value
        // goes out as 0.
        buf.m_130130_(archerId + 1); // never send a negative varint
        buf.writeByte(kind);
        buf.writeByte(phase);
        buf.m_130130_(duration);
    }

    public static SealFxPacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so these reads line up with encode's
        // write order. The -1 undoes the archer offset and turns 0 back into "no archer".
        return new SealFxPacket(buf.m_130242_(), buf.m_130242_() - 1,
                buf.readByte(), buf.readByte(), buf.m_130242_());
    }

    public static void handle(SealFxPacket msg, Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientFx.seal(msg));
    }
}
