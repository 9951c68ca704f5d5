/*
 * Tests the power packet end to end through an integrated client and server. The client's player
 * imparts a shard into a nearby zombie, gets a Wither seal written into their record, then sends
 * power ids 0 and 1 over the channel. Skull counts in a box 8 blocks around the player show
 * whether a power was used or refused. Client ticks advance time so the skulls explode and the
 * cooldown runs out.
 */
package com.lanbelix.seal;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.network.Net;
import com.lanbelix.network.UsePowerPacket;
import com.lanbelix.registry.ModItems;
import com.lanbelix.soul.Possession;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Job 11: the power packet from the client's player, its cooldown, and the caster's own blasts sparing them and their vessel. */
class PowersTest {

    /**
     * Adds a new entity of the type dx blocks east of the player, at the player's height and in
     * the player's level.
     */
    static <T extends LivingEntity> T spawn(EntityType<T> type, ServerPlayer p, double dx) {
        T e = type.m_20615_(p.m_284548_());
        e.m_6034_(p.m_20185_() + dx, p.m_20186_(), p.m_20189_());
        p.m_284548_().m_7967_(e);
        return e;
    }

    @Test
    void powerPacketsUseSealedPowersOffCooldownAndBlastsSpareTheCasterAndTheirVessel() {
        Minecraft mc = new Minecraft(TestHost.temp("client").toFile());
        mc.openWorld("world");
        ServerPlayer p = mc.m_91092_().m_6846_().m_11314_().get(0);
        ServerLevel level = p.m_284548_();
        // At 1.2 blocks on either side, the vessel (east) and the foe (west) are both within reach
        // of blasts at the caster's feet.
        Zombie vessel = spawn(EntityType.f_20501_, p, 1.2);
        // Five levels, the cost of an impart in survival, are given before the shard click.
        p.m_6749_(5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get()));
        p.m_36157_(vessel, InteractionHand.MAIN_HAND);
        assertEquals(p.m_20148_(), Possession.ownerOf(vessel));
        // The seal is written straight into the soul record instead of by sealing a boss.
        SoulData.get(p.f_8924_).of(p.m_20148_()).sealed = SealedBoss.WITHER;
        Pillager foe = spawn(EntityType.f_20513_, p, -1.2);
        AABB near = p.m_20191_().m_82400_(8);

        p.m_146926_(90); // the skulls strike the ground at the caster's feet
        // Id 0 spawns three skulls at once. A second id 0 sent before any tick is refused, so the
        // count stays 3.
        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 0));
        assertEquals(3, level.m_45976_(WitherSkull.class, near).size(), "Skull Barrage");
        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 0));
        assertEquals(3, level.m_45976_(WitherSkull.class, near).size(), "refused while cooling down");
        // Two client ticks are enough for skulls aimed straight down to hit and explode.
        mc.tick();
        mc.tick();
        assertTrue(level.m_45976_(WitherSkull.class, near).isEmpty(), "the skulls exploded");
        assertTrue(foe.m_21223_() < foe.m_21233_());
        assertEquals(p.m_21233_(), p.m_21223_(), "the caster is spared");
        assertEquals(vessel.m_21233_(), vessel.m_21223_(), "so is their vessel");

        // Wither Nova is judged against the foe's health after the barrage, since the foe is
        // already hurt.
        float foeHealth = foe.m_21223_();
        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 1));
        assertEquals(p.m_21233_(), p.m_21223_(), "Wither Nova spares its caster");
        assertTrue(foe.m_21223_() < foeHealth);

        // Twenty ticks end id 0's cooldown. The earlier skulls are gone, so three in the box again
        // means a fresh cast.
        for (int i = 0; i < 20; i++) mc.tick();
        Net.CHANNEL.sendToServer(new UsePowerPacket((byte) 0));
        assertEquals(3, level.m_45976_(WitherSkull.class, near).size(), "ready again after its cooldown");
    }
}
