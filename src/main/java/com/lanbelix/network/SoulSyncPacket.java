/*
 * Carries one player's full soul state to clients. Net.snapshot fills it in. encode writes each
 * field in declaration order and puts a presence flag before each nullable value, decode reads the
 * fields in that same order, and handle passes the rebuilt record to ClientSouls.apply on the
 * client only. The trailing event byte tells the client which transition, if any, came with this
 * sync.
 */
package com.lanbelix.network;

import com.lanbelix.client.ClientSouls;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Soul state for one player, server → client.
 */
public record SoulSyncPacket(
        UUID player,
        @Nullable ResourceLocation form,
        CompoundTag look,
        int sealed,                   // SealedBoss ordinal, or -1
        int ritualElapsed,
        int ritualTotal,
        @Nullable ResourceLocation vesselType,
        boolean ghost,
        int ageYears,                 // -1 = aging disabled / no soul
        int maxAge,
        boolean ghostsEnabled,
        boolean spent,
        @Nullable BlockPos deathPos,
        byte event                    // one of the EVENT_* constants
) {
    /**
     * Net.syncSoulTo always sends EVENT_NONE, while Net.syncSoul forwards whatever event its
     * caller supplies.
     */
    public static final byte EVENT_NONE = 0;
    public static final byte EVENT_AWAKENED = 1;
    public static final byte EVENT_RESURRECTED = 2;
    public static final byte EVENT_SEALED = 3;

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(player);
        // Every nullable field is guarded the same way, with a boolean first and the value only if
        // present. Adding a field means updating encode and decode at the same position.
        buf.writeBoolean(form != null);
        if (form != null) buf.m_130085_(form);
        buf.m_130079_(look);
        // sealed is -1 when nothing is sealed. A single signed byte round-trips that value,
        // because readByte returns it sign-extended.
        buf.writeByte(sealed);
        // ritualElapsed and ageYears can both be -1, so each is written plus one and decoded minus
        // one. For example, age -1 goes out as 0 and age 42 as 43.
        buf.m_130130_(ritualElapsed + 1);
        buf.m_130130_(ritualTotal);
        buf.writeBoolean(vesselType != null);
        if (vesselType != null) buf.m_130085_(vesselType);
        buf.writeBoolean(ghost);
        buf.m_130130_(ageYears + 1);
        buf.m_130130_(maxAge);
        buf.writeBoolean(ghostsEnabled);
        buf.writeBoolean(spent);
        buf.writeBoolean(deathPos != null);
        if (deathPos != null) buf.m_130064_(deathPos);
        buf.writeByte(event);
    }

    public static SoulSyncPacket decode(FriendlyByteBuf buf) {
        UUID player = buf.m_130259_();
        ResourceLocation form = buf.readBoolean() ? buf.m_130281_() : null;
        // If the buffer yields a null tag it is replaced with an empty one below, so a decoded
        // record never has a null look.
        CompoundTag look = buf.m_130260_();
        int sealed = buf.readByte();
        int ritual = buf.m_130242_() - 1;
        int ritualTotal = buf.m_130242_();
        ResourceLocation vessel = buf.readBoolean() ? buf.m_130281_() : null;
        boolean ghost = buf.readBoolean();
        int age = buf.m_130242_() - 1;
        int maxAge = buf.m_130242_();
        boolean ghostsEnabled = buf.readBoolean();
        boolean spent = buf.readBoolean();
        BlockPos deathPos = buf.readBoolean() ? buf.m_130135_() : null;
        byte event = buf.readByte();
        return new SoulSyncPacket(player, form, look != null ? look : new CompoundTag(),
                sealed, ritual, ritualTotal, vessel, ghost, age, maxAge, ghostsEnabled,
                spent, deathPos, event);
    }

    public static void handle(SoulSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientSouls.apply(msg));
    }
}
