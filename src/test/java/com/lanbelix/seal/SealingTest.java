/*
 * Tests sealing a weakened boss with the Sealing Bow. A config written to a temp game directory
 * before the mod loader runs sets the limit to 25% of max health. A shared server and archer P are
 * used, and shoot aims a player at a point, looses one arrow and ticks six times. The tests check
 * Sealing.isBeingSealed and the soul record, and that a binding ends when its archer dies, logs
 * out or goes far, or when the server stops.
 */
package com.lanbelix.seal;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.registry.ModItems;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** Job 10: the Sealing Bow's arrow binds a weakened boss into the archer; with a 25% health limit in the config. */
class SealingTest {
    /**
     * server() must run ModLoader.load with the written config before the server is created.
     */
    static final MinecraftServer S = server();
    static final ServerPlayer P = TestHost.join(S, "Archer");

    static MinecraftServer server() {
        Path game = TestHost.temp("game");
        try {
            Files.createDirectories(game.resolve("config"));
            // A Wither's max health is 300, so the 25% limit is 75: health 300 is refused and 70
            // passes.
            Files.writeString(game.resolve("config/vessels-common.toml"), "[sealing]\nsealMaxHealthPercent = 25\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ModLoader.load(Dist.DEDICATED_SERVER, game);
        return TestHost.server();
    }

    static <T extends LivingEntity> T boss(EntityType<T> type, ServerPlayer near, double x, double z, float health) {
        T boss = type.m_20615_(near.m_284548_());
        // The boss is placed at y 64 facing yaw 180, and its health is set before it is added to
        // the world.
        boss.m_7678_(x, 64, z, 180, 0);
        boss.m_21153_(health);
        near.m_284548_().m_7967_(boss);
        return boss;
    }

    static WitherBoss wither(double x, double z, float health) {
        WitherBoss w = boss(EntityType.f_20496_, P, x, z, health);
        w.m_21557_(true);
        return w;
    }

    /**
     * Aims 1.9 blocks above the Wither's position, into its body.
     */
    static void shoot(ServerPlayer archer, WitherBoss w) { shoot(archer, w.m_20182_().m_82520_(0, 1.9, 0)); }

    /** The archer turns to the point, looses a fully drawn Sealing Bow and waits for the arrow to land. */
    static void shoot(ServerPlayer archer, Vec3 at) {
        double dx = at.f_82479_ - archer.m_20185_(), dz = at.f_82481_ - archer.m_20189_();
        double dy = at.f_82480_ - archer.m_20188_();
        // Yaw is the negated atan2(dx, dz): a target due south (+z) gives 0 and one due east (+x)
        // gives -90. Pitch is the negated angle of rise over horizontal distance, so a point above
        // eye level gives a negative pitch.
        archer.m_146922_((float) Math.toDegrees(-Math.atan2(dx, dz)));
        archer.m_146926_((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        ItemStack bow = new ItemStack(ModItems.SEALING_BOW.get());
        archer.m_21008_(InteractionHand.MAIN_HAND, bow);
        archer.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.SEALING_ARROW.get(), 2));
        // Releasing with 20 ticks of use counts as a full draw. Two arrows in the off hand let the
        // assert confirm that exactly one is spent.
        bow.m_41720_().m_5551_(bow, archer.m_9236_(), archer, bow.m_41779_() - 20);
        assertEquals(1, archer.m_21120_(InteractionHand.OFF_HAND).m_41613_(), "one arrow spent");
        TestHost.tick(archer.f_8924_, 6);
    }

    @Test
    void aWeakWitherIsSealedAndRefusalsFizzle() {
        WitherBoss w = wither(0.5, 12.5, 300);
        shoot(P, w);
        assertFalse(Sealing.isBeingSealed(w), "too healthy for 25%");
        w.m_21153_(70);
        shoot(P, w);
        assertTrue(Sealing.isBeingSealed(w));
        // This Wither, at health 10, is within the limit, so it is refused only because P is
        // already binding w.
        WitherBoss other = wither(6.5, 12.5, 10);
        shoot(P, other);
        assertFalse(Sealing.isBeingSealed(other), "already binding");
        // 100 ticks complete the binding: the seal lands in P's record and w is removed.
        TestHost.tick(S, 100);
        assertEquals(SealedBoss.WITHER, SoulData.get(S).of(P.m_20148_()).sealed);
        assertTrue(w.m_213877_());
        // With a seal already held, P is refused even though other is weak enough.
        shoot(P, other);
        assertFalse(Sealing.isBeingSealed(other), "already sealed");

        // A different archer can still bind other. Moving them 200 blocks away and ticking once
        // must break the binding and lift the boss's immunity to P's generic source.
        ServerPlayer q = TestHost.join(S, "Wanderer");
        q.m_6021_(-3, 64, 0);
        shoot(q, other);
        assertTrue(Sealing.isBeingSealed(other));
        q.m_6021_(200, 64, 0);
        TestHost.tick(S, 1);
        assertFalse(Sealing.isBeingSealed(other), "broken when the archer goes far");
        assertFalse(other.m_6673_(P.m_269291_().m_269264_()));
    }

    @Test
    void theDragonIsSealedWithItsArmourAndFlightAndABindingBreaksWithItsArcher() {
        ServerPlayer slayer = TestHost.join(S, "Slayer");
        slayer.m_6021_(40.5, 64, 0.5);
        EnderDragon dragon = boss(EntityType.f_20565_, slayer, 40.5, 16.5, 40);
        // The arrow is aimed at the centre of the box of the dragon's third part.
        shoot(slayer, dragon.m_31156_()[2].m_20191_().m_82399_());
        assertTrue(Sealing.isBeingSealed(dragon));
        // 120 ticks, longer than the 100 used for the Wither.
        TestHost.tick(S, 120);
        assertEquals(SealedBoss.DRAGON, SoulData.get(S).of(slayer.m_20148_()).sealed);
        // Armour 10 and flight on the slayer come from the dragon seal.
        assertEquals(10.0, slayer.m_21051_(Attributes.f_22284_).m_22135_(), "the dragon's armour");
        assertTrue(slayer.m_150110_().f_35936_, "flight");

        // The same setup runs twice at x 80.5: once the archer dies and once they leave. After one
        // tick each binding must be gone, and the Wither is removed before the next round.
        for (boolean dies : new boolean[] {true, false}) {
            ServerPlayer archer = TestHost.join(S, dies ? "Doomed" : "Leaver");
            archer.m_6021_(80.5, 64, 0.5);
            WitherBoss w = boss(EntityType.f_20496_, archer, 80.5, 12.5, 10);
            shoot(archer, w);
            assertTrue(Sealing.isBeingSealed(w));
            if (dies) archer.m_6074_();
            else S.m_6846_().leave(archer);
            TestHost.tick(S, 1);
            assertFalse(Sealing.isBeingSealed(w), dies ? "broken when the archer dies" : "broken when the archer logs out");
            w.m_146870_();
        }
    }

    @Test
    void bossesAreReleasedWhenTheServerStopsAndFreedWhenLoadedFrozen() throws IOException {
        DedicatedServer first = TestHost.server();
        ServerPlayer binder = TestHost.join(first, "Binder");
        WitherBoss w = boss(EntityType.f_20496_, binder, 0.5, 12.5, 10);
        shoot(binder, w);
        assertTrue(Sealing.isBeingSealed(w));
        // Saving while the binding is live, then copying every file, gives a world as if the
        // server had crashed mid-seal.
        first.saveAll();
        Path crashed = TestHost.temp("world");
        try (var files = Files.walk(first.worldDir)) {
            for (Path f : files.toList()) if (Files.isRegularFile(f)) {
                Files.createDirectories(crashed.resolve(first.worldDir.relativize(f)).getParent());
                Files.copy(f, crashed.resolve(first.worldDir.relativize(f)));
            }
        }

        first.stop();
        // Stopping the server ends the binding and clears both the flag and the immunity on the
        // live boss.
        assertFalse(Sealing.isBeingSealed(w));
        assertFalse(w.m_21525_() || w.m_6673_(w.m_269291_().m_269264_()), "released when the server stops");

        // A fresh server loads the copy, and the boss is found by its UUID.
        Entity back = new DedicatedServer(crashed).m_129783_().m_8791_(w.m_20148_());
        assertFalse(((WitherBoss) back).m_21525_() || back.m_6673_(back.m_269291_().m_269264_()),
                "a boss saved mid-seal is freed when it loads");
    }
}
