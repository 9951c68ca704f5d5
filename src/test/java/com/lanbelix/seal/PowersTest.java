package com.lanbelix.seal;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.network.Net;
import com.lanbelix.network.UsePowerPacket;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Job 11: the power packet from the client's player, its cooldown, and the caster's own blast sparing them. */
class PowersTest {

    @Test
    void powerPacketsUseSealedPowersOffCooldownAndBlastsSpareTheCaster() {
        Minecraft mc = new Minecraft(TestHost.temp("client").toFile());
        mc.openWorld("world");
        ServerPlayer p = mc.m_91092_().m_6846_().m_11314_().get(0);
        SoulData.get(p.f_8924_).of(p.m_20148_()).sealed = SealedBoss.WITHER;
        ServerLevel level = p.m_284548_();
        Pillager foe = EntityType.f_20513_.m_20615_(level);
        foe.m_6034_(p.m_20185_() + 3, p.m_20186_(), p.m_20189_());
        level.m_7967_(foe);
        AABB near = p.m_20191_().m_82400_(8);

        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 0));
        assertEquals(3, level.m_45976_(WitherSkull.class, near).size(), "Skull Barrage");
        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 0));
        assertEquals(3, level.m_45976_(WitherSkull.class, near).size(), "refused while cooling down");

        float health = p.m_21223_();
        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 1));
        assertEquals(health, p.m_21223_(), "Wither Nova spares its caster");
        assertTrue(foe.m_21223_() < foe.m_21233_());

        for (int i = 0; i < 20; i++) mc.tick();
        level.m_45976_(WitherSkull.class, near).forEach(WitherSkull::m_146870_);
        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 0));
        assertEquals(3, level.m_45976_(WitherSkull.class, near).size(), "ready again after its cooldown");
    }
}
