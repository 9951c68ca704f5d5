/*
 * Tests how a player's soul record links to a zombie vessel and what happens next. The cases are
 * waking in the vessel after a lethal blow, the link breaking when the body dies, the link passing
 * on through a conversion or lapsing when the body goes missing, the body being kept in check each
 * second, and the clean-up done when a saved world loads again. The first three tests share one
 * server, one player and that player's record through static fields, so each places its vessel at
 * its own coordinates. The vessel helper is the common setup: it spawns a zombie, has the player
 * use the shard on it, and asserts the record now names it.
 */
package com.lanbelix.soul;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.entity.SoulShardEntity;
import com.lanbelix.registry.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: awakening in a vessel, and what becomes of the vessel's body. */
class PossessionTest {
    static final MinecraftServer S = TestHost.server();
    static final ServerPlayer P = TestHost.join(S, "Vessel");
    /**
     * Fetched once and read after every action, so the tests only see changes made to this same
     * record object.
     */
    static final SoulRecord REC = SoulData.get(S).of(P.m_20148_());

    static <T extends LivingEntity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(P.m_284548_());
        e.m_7678_(x, 64, z, 90, 0);
        P.m_284548_().m_7967_(e);
        return e;
    }

    static Zombie vessel(double x, double z) { return vessel(P, x, z); }

    /** The player imparts a piece of themself into a new zombie, as a right click with the shard does. */
    static Zombie vessel(ServerPlayer p, double x, double z) {
        Zombie z0 = EntityType.f_20501_.m_20615_(p.m_284548_());
        z0.m_7678_(x, 64, z, 90, 0);
        p.m_284548_().m_7967_(z0);
        p.m_9174_(10);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get()));
        p.m_36157_(z0, InteractionHand.MAIN_HAND);
        // Fails the calling test at setup if the shard use did not make this zombie the vessel in
        // the owner's record.
        assertEquals(z0.m_20148_(), SoulData.get(p.f_8924_).of(p.m_20148_()).vessel.entity);
        return z0;
    }

    @Test
    void lethalBlowWakesThePlayerInTheVessel() {
        Zombie body = vessel(5.5, 7.5);
        P.m_6469_(P.m_269291_().m_269264_(), 1000);
        // Straight after the blow the player is still alive; the move into the body is checked
        // only after one tick has run.
        assertTrue(P.m_6084_());
        TestHost.tick(S, 1);
        // The player now stands at the vessel's x and z, 5.5 and 7.5, within 1e-6.
        assertEquals(5.5, P.m_20185_(), 1e-6);
        assertEquals(7.5, P.m_20189_(), 1e-6);
        assertTrue(body.m_213877_());
        assertEquals(Form.ZOMBIE, REC.form());
        assertEquals(P.m_21233_(), P.m_21223_());
        assertNull(REC.vessel);
    }

    @Test
    void theBodyDiesConvertsAndGoesMissing() {
        vessel(2.5, 2.5).m_6074_();
        assertNull(REC.vessel, "its death breaks the link");

        // The ghost flag is set only while the second body is made and lost, then cleared so the
        // later steps see a non-ghost record.
        REC.ghost = true;
        Zombie ghostly = vessel(3.5, 3.5);
        ghostly.m_6074_();
        REC.ghost = false;
        // The search box, x and z from 3 to 4 and y from 60 to 70, encloses the body's spot at
        // 3.5, 64, 3.5.
        assertEquals(1, P.m_284548_().m_45976_(SoulShardEntity.class, new AABB(3, 60, 3, 4, 70, 4)).size(),
                "a ghost's body leaves a Soul Shard");

        Zombie from = vessel(4.5, 4.5);
        Zombie to = spawn(EntityType.f_20562_, 4.5, 4.5);
        // The conversion is posted by hand on the Forge bus, from the vessel to a freshly spawned
        // entity at the same spot.
        MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Post(from, to));
        assertEquals(to.m_20148_(), REC.vessel.entity, "a conversion carries the link");
        assertEquals(P.m_20148_(), Possession.ownerOf(to));

        to.m_146870_();
        // After 80 ticks the link still holds and after 120 it is gone, so at 20 ticks a second
        // the loss falls after four to six seconds.
        TestHost.tick(S, 80);
        assertNotNull(REC.vessel);
        TestHost.tick(S, 40);
        assertNull(REC.vessel, "a body gone five seconds from a loaded place is lost");
    }

    @Test
    void eachSecondTheBodyIsKeptInCheck() {
        Zombie body = vessel(8.5, 8.5);
        // The body is disturbed in three ways the assertions then expect undone: its AI, its fire,
        // and its place, moved to 9.5, 64, 8.5.
        body.m_21557_(false);
        body.m_20254_(5);
        body.m_6021_(9.5, 64, 8.5);
        TestHost.tick(S, 20);
        assertTrue(body.m_21525_(), "its AI is off again");
        assertFalse(body.m_6060_(), "its fire is out");
        assertEquals(body.m_20182_(), REC.vessel.pos, "the record follows where it stands");
    }

    @Test
    void whenTheWorldLoadsConsumedBodiesGoAndStaleTagsAreStripped() {
        // A separate server, so it can be stopped and its world directory reopened without
        // touching the shared one.
        MinecraftServer first = TestHost.server();
        ServerPlayer keeper = TestHost.join(first, "Keeper");
        Zombie stale = vessel(keeper, 1.5, 1.5);
        SoulData.get(first).of(keeper.m_20148_()).vessel = null; // the record no longer holds the body
        Zombie consumed = vessel(keeper, 3.5, 1.5);
        SoulData.get(first).consumedVessels.add(consumed.m_20148_());
        first.stop();

        // No tick is run on the reopened world, so both checks rest on what happens while it
        // loads.
        ServerLevel level = new DedicatedServer(first.worldDir).m_129783_();
        assertNull(level.m_8791_(consumed.m_20148_()), "a body consumed while away is discarded");
        Zombie back = (Zombie) level.m_8791_(stale.m_20148_());
        assertNull(Possession.ownerOf(back));
        assertFalse(back.m_21525_(), "a body no record holds is freed");
    }
}
