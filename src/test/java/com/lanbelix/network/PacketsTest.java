package com.lanbelix.network;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.client.ClientFx;
import com.lanbelix.soul.SealedBoss;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** A client-bound packet carried by the channel from the integrated server to the client's handler. */
class PacketsTest {

    @Test
    void sealFxArrivesAsSent() {
        Minecraft mc = new Minecraft(TestHost.temp("client").toFile());
        mc.openWorld("world");
        // The integrated server's only player is the one the client joined as.
        ServerPlayer sp = mc.m_91092_().m_6846_().m_11314_().get(0);
        // The seal's start reaches the player near the boss; the absent archer stays -1.
        WitherBoss boss = EntityType.f_20496_.m_20615_(sp.m_284548_());
        boss.m_6034_(sp.m_20185_() + 10, sp.m_20186_(), sp.m_20189_());
        sp.m_284548_().m_7967_(boss);
        // Passing null for the archer is what must show up as -1 in the client's view.
        Net.sealFx(boss, null, SealedBoss.DRAGON, SealFxPacket.PHASE_START, 100);
        // The same seal view compares equal only if the packet kept the boss, the seal, the time
        // and the value 100 unchanged.
        assertEquals(new ClientFx.SealView(-1, SealedBoss.DRAGON, mc.f_91073_.m_46467_(), 100), ClientFx.sealOf(boss.m_19879_()));
    }
}
