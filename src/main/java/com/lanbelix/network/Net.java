/*
 * Owns the mod's single network channel, registers its four message types and builds and sends the
 * server-side packets. register must run before any send, so that each packet class has an id on
 * both sides. snapshot turns a player's SoulRecord into a SoulSyncPacket, which syncSoul and
 * syncSoulTo deliver to different audiences. cooldowns and sealFx build their payloads from the
 * current world state.
 */
package com.lanbelix.network;

import com.lanbelix.VesselsConfig;
import com.lanbelix.VesselsMod;
import com.lanbelix.soul.Aging;
import com.lanbelix.soul.Ghosts;
import com.lanbelix.soul.Ritual;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;
import com.lanbelix.soul.SoulRecord;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** All network registration + the few send helpers. */
public final class Net {

    private static final String VERSION = "1";

    /**
     * Client and server each accept only an exact match of VERSION, so peers with different values
     * refuse the channel. Change VERSION whenever any packet's wire layout changes.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(VesselsMod.id("main"))
            .networkProtocolVersion(() -> VERSION)
            .clientAcceptedVersions(v -> VERSION.equals(v))
            .serverAcceptedVersions(v -> VERSION.equals(v))
            .simpleChannel();

    public static void register() {
        // Ids are handed out in declaration order starting at 0, so both sides must register the
        // same classes in the same order. Inserting a packet in the middle shifts every later id.
        int id = 0;
        CHANNEL.messageBuilder(SoulSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SoulSyncPacket::encode)
                .decoder(SoulSyncPacket::decode)
                .consumerMainThread(SoulSyncPacket::handle)
                .add();
        CHANNEL.messageBuilder(CooldownPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CooldownPacket::encode)
                .decoder(CooldownPacket::decode)
                .consumerMainThread(CooldownPacket::handle)
                .add();
        CHANNEL.messageBuilder(SealFxPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SealFxPacket::encode)
                .decoder(SealFxPacket::decode)
                .consumerMainThread(SealFxPacket::handle)
                .add();
        // This is the only client-to-server message, and its handler takes the acting player from
        // the network context rather than from the payload.
        CHANNEL.messageBuilder(UsePowerPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UsePowerPacket::encode)
                .decoder(UsePowerPacket::decode)
                .consumerMainThread(UsePowerPacket::handle)
                .add();
    }

    // ── senders ────────────────────────────────────────────────────────────

    /** Full soul snapshot of {@code p}. */
    public static SoulSyncPacket snapshot(ServerPlayer p, byte event) {
        // peek can return null for a player without a soul record. That case sends a placeholder
        // with no form, an empty look, sealed and ritual elapsed at -1, age -1, no vessel and no
        // death position, but still carries the ritual duration, age cap and ghost setting.
        SoulRecord r = SoulData.get(p.f_8924_).peek(p.m_20148_());
        int cap = VesselsConfig.MAX_AGE.get();
        boolean ghosts = Ghosts.enabled();
        if (r == null) {
            return new SoulSyncPacket(p.m_20148_(), null, new CompoundTag(), -1, -1,
                    Ritual.duration(), null, false, -1, cap, ghosts, false, null, event);
        }
        // When aging is off the age goes out as -1. The packet's encoder offsets it by one so that
        // the value on the wire stays non-negative.
        boolean aging = VesselsConfig.AGING.get();
        return new SoulSyncPacket(p.m_20148_(), r.form, r.formLook,
                r.sealed == null ? -1 : r.sealed.ordinal(), r.ritualTicks, Ritual.duration(),
                r.vessel == null ? null : r.vessel.type, r.ghost,
                aging ? r.years(Aging.yearTicks()) : -1, cap, ghosts, r.spent,
                r.deathPos == null ? null : BlockPos.m_274446_(r.deathPos), event);
    }

    public static void syncSoul(ServerPlayer p, byte event) {
        // Reaches the subject and every client tracking them, so nearby players see the same soul
        // state as the subject.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p), snapshot(p, event));
    }

    /** Send one player's soul snapshot to a single viewer. */
    public static void syncSoulTo(ServerPlayer subject, ServerPlayer viewer) {
        // Always sends EVENT_NONE, so the viewer gets the state without any event attached to it.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), snapshot(subject, SoulSyncPacket.EVENT_NONE));
    }

    public static void cooldowns(ServerPlayer p, SoulRecord r) {
        // readyAt holds absolute game times, so subtracting the current time gives the ticks left,
        // clamped at zero. Example: readyAt 1200 at time 1000 gives 200, and at time 1500 it gives
        // 0.
        long now = p.m_9236_().m_46467_();
        int[] remaining = new int[3];
        int[] total = new int[3];
        for (int i = 0; i < 3; i++) {
            remaining[i] = (int) Math.max(0L, r.readyAt[i] - now);
            total[i] = r.cooldownTotal[i];
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new CooldownPacket(remaining, total));
    }

    /** Seal FX broadcast to players within 256 blocks of the boss. */
    public static void sealFx(Entity boss, @Nullable ServerPlayer archer, SealedBoss kind, byte phase, int duration) {
        // A null archer becomes -1, which SealFxPacket shifts to 0 on the wire.
        SealFxPacket msg = new SealFxPacket(boss.m_19879_(), archer == null ? -1 : archer.m_19879_(),
                (byte) kind.ordinal(), phase, duration);
        // Targets players within 256 blocks of the boss's current position, in the boss's own
        // dimension.
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                boss.m_20185_(), boss.m_20186_(), boss.m_20189_(), 256, boss.m_9236_().m_46472_())), msg);
    }

    private Net() { }
}
