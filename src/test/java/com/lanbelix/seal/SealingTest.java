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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** Job 10: the Sealing Bow's arrow binds a weakened Wither into the archer; with a 25% health limit in the config. */
class SealingTest {
    static final MinecraftServer S = server();
    static final ServerPlayer P = TestHost.join(S, "Archer");

    static MinecraftServer server() {
        Path game = TestHost.temp("game");
        try {
            Files.createDirectories(game.resolve("config"));
            Files.writeString(game.resolve("config/vessels-common.toml"), "[sealing]\nsealMaxHealthPercent = 25\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ModLoader.load(Dist.DEDICATED_SERVER, game);
        return TestHost.server();
    }

    static WitherBoss wither(double x, double z, float health) {
        WitherBoss w = EntityType.f_20496_.m_20615_(P.m_284548_());
        w.m_7678_(x, 64, z, 180, 0);
        w.m_21557_(true);
        w.m_21153_(health);
        P.m_284548_().m_7967_(w);
        return w;
    }

    /** The archer turns to the Wither's middle, looses a fully drawn Sealing Bow and waits for the arrow to land. */
    static void shoot(ServerPlayer archer, WitherBoss w) {
        double dx = w.m_20185_() - archer.m_20185_(), dz = w.m_20189_() - archer.m_20189_();
        double dy = w.m_20186_() + 1.9 - archer.m_20188_();
        archer.m_146922_((float) Math.toDegrees(-Math.atan2(dx, dz)));
        archer.m_146926_((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        ItemStack bow = new ItemStack(ModItems.SEALING_BOW.get());
        archer.m_21008_(InteractionHand.MAIN_HAND, bow);
        archer.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.SEALING_ARROW.get(), 2));
        bow.m_41720_().m_5551_(bow, archer.m_9236_(), archer, bow.m_41779_() - 20);
        assertEquals(1, archer.m_21120_(InteractionHand.OFF_HAND).m_41613_(), "one arrow spent");
        TestHost.tick(S, 6);
    }

    @Test
    void aWeakWitherIsSealedAndRefusalsFizzle() {
        WitherBoss w = wither(0.5, 12.5, 300);
        shoot(P, w);
        assertFalse(Sealing.isBeingSealed(w), "too healthy for 25%");
        w.m_21153_(70);
        shoot(P, w);
        assertTrue(Sealing.isBeingSealed(w));
        WitherBoss other = wither(6.5, 12.5, 10);
        shoot(P, other);
        assertFalse(Sealing.isBeingSealed(other), "already binding");
        TestHost.tick(S, 100);
        assertEquals(SealedBoss.WITHER, SoulData.get(S).of(P.m_20148_()).sealed);
        assertTrue(w.m_213877_());
        shoot(P, other);
        assertFalse(Sealing.isBeingSealed(other), "already sealed");

        ServerPlayer q = TestHost.join(S, "Wanderer");
        q.m_6021_(-3, 64, 0);
        shoot(q, other);
        assertTrue(Sealing.isBeingSealed(other));
        q.m_6021_(200, 64, 0);
        TestHost.tick(S, 1);
        assertFalse(Sealing.isBeingSealed(other), "broken when the archer goes far");
        assertFalse(other.m_6673_(P.m_269291_().m_269264_()));
    }
}
