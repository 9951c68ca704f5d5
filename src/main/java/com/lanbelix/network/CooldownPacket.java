/*
 * Carries the cooldowns of three power slots from server to client. encode writes each slot's
 * remaining ticks and then its total, slot by slot, and decode reads them back in that same
 * interleaved order. handle passes the message to ClientSouls.cooldowns, and only on the client
 * dist.
 */
package com.lanbelix.network;

import com.lanbelix.client.ClientSouls;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * The power cooldown clock: remaining and total ticks for each of the three slots,
 * measured against the server's game time.
 */
public record CooldownPacket(int[] remaining, int[] total) {

    public void encode(FriendlyByteBuf buf) {
        // Both arrays need at least three entries. Net.cooldowns builds them with exactly three
        // and clamps remaining at zero, so no negative value reaches the buffer.
        for (int i = 0; i < 3; i++) {
            buf.m_130130_(remaining[i]);
            buf.m_130130_(total[i]);
        }
    }

    public static CooldownPacket decode(FriendlyByteBuf buf) {
        int[] remaining = new int[3];
        int[] total = new int[3];
        for (int i = 0; i < 3; i++) {
            remaining[i] = buf.m_130242_();
            total[i] = buf.m_130242_();
        }
        return new CooldownPacket(remaining, total);
    }

    public static void handle(CooldownPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Net.register hooks this up with consumerMainThread, so the client update runs on the
        // main thread; on a dedicated server the inner lambda never runs.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientSouls.cooldowns(msg));
    }
}
