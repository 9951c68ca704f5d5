package com.lanbelix.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import com.lanbelix.TestHost;
import com.lanbelix.client.ClientFx;
import com.lanbelix.client.ClientSouls;
import com.lanbelix.soul.SealedBoss;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** The client-bound packets, carried by the channel from the integrated server to the client's handlers. */
class PacketsTest {

    @Test
    void soulSyncAndSealFxArriveAsSent() {
        Minecraft mc = new Minecraft(TestHost.temp("client").toFile());
        mc.openWorld("world");
        ServerPlayer sp = mc.m_91092_().m_6846_().m_11314_().get(0);
        UUID id = sp.m_20148_();
        CompoundTag look = new CompoundTag();
        look.m_128359_("Skin", "pale");
        long now = mc.f_91073_.m_46467_();

        Net.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SoulSyncPacket(id, new ResourceLocation("minecraft:husk"),
                look, SealedBoss.WITHER.ordinal(), 50, 200, new ResourceLocation("vessels:hollow_cyborg"), false, 42, 90,
                true, true, new BlockPos(1, 64, -2), SoulSyncPacket.EVENT_NONE));
        ClientSouls.Soul s = ClientSouls.get(id);
        assertEquals(new ResourceLocation("minecraft:husk"), s.form);
        assertEquals(look, s.look);
        assertEquals(SealedBoss.WITHER, s.sealed);
        assertEquals(now - 50, s.ritualStart);
        assertEquals(200, s.ritualTotal);
        assertEquals(new ResourceLocation("vessels:hollow_cyborg"), s.vesselType);
        assertEquals(42, s.ageYears);
        assertEquals(90, s.maxAge);
        assertTrue(s.ghostsEnabled && s.spent && !s.ghost);
        assertEquals(new BlockPos(1, 64, -2), s.deathPos);

        // Absent nullable fields and -1 values come through as sent.
        Net.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SoulSyncPacket(id, null, new CompoundTag(),
                -1, -1, 200, null, true, -1, 100, false, false, null, SoulSyncPacket.EVENT_NONE));
        s = ClientSouls.get(id);
        assertTrue(s.form == null && s.sealed == null && s.vesselType == null && s.deathPos == null);
        assertTrue(s.ghost && !s.inRitual() && !s.ghostsEnabled && !s.spent);
        assertEquals(-1, s.ageYears);

        // The seal's start reaches the player near the boss; the absent archer stays -1.
        WitherBoss boss = EntityType.f_20496_.m_20615_(sp.m_284548_());
        boss.m_6034_(sp.m_20185_() + 10, sp.m_20186_(), sp.m_20189_());
        sp.m_284548_().m_7967_(boss);
        Net.sealFx(boss, null, SealedBoss.DRAGON, SealFxPacket.PHASE_START, 100);
        assertEquals(new ClientFx.SealView(-1, SealedBoss.DRAGON, mc.f_91073_.m_46467_(), 100), ClientFx.sealOf(boss.m_19879_()));
    }
}
