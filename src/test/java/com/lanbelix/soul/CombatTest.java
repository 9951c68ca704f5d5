package com.lanbelix.soul;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

/** Job 6: the damage a form or seal lets pass, kin that leave the player be, and the wither effect denied. */
class CombatTest {
    static final MinecraftServer S = TestHost.server();
    static final ServerPlayer P = TestHost.join(S, "Soul");
    static final SoulRecord REC = SoulData.get(S).of(P.m_20148_());

    static void wear(Form form, SealedBoss seal) {
        REC.form = form == null ? null : form.id();
        REC.sealed = seal;
        Traits.refresh(P, REC);
    }

    /** Whether a blow of this type, dealt with no one behind it, takes health. */
    static boolean hurts(ResourceKey<DamageType> type) {
        P.m_21153_(P.m_21233_());
        P.m_6469_(P.m_269291_().source(type, null, null), 2);
        return P.m_21223_() < P.m_21233_();
    }

    @Test
    void formsAndSealsIgnoreTheirDamage() {
        wear(Form.CYBORG, null);
        assertFalse(hurts(DamageTypes.FALL));
        assertFalse(hurts(DamageTypes.DROWN));
        assertTrue(hurts(DamageTypes.IN_FIRE));
        wear(Form.WITHER_SKELETON, null);
        assertFalse(hurts(DamageTypes.IN_FIRE));
        assertTrue(hurts(DamageTypes.FALL));
        wear(null, SealedBoss.WITHER);
        assertFalse(hurts(DamageTypes.f_268493_));
        assertFalse(hurts(DamageTypes.EXPLOSION));
        assertFalse(hurts(DamageTypes.FALL));
        assertTrue(hurts(DamageTypes.f_268482_));
        wear(null, SealedBoss.DRAGON);
        assertFalse(hurts(DamageTypes.f_268482_));
        assertTrue(hurts(DamageTypes.f_268493_));
        assertTrue(hurts(DamageTypes.GENERIC_KILL), "nothing ignores what bypasses invulnerability");
        wear(null, null);
        assertTrue(hurts(DamageTypes.FALL));
    }

    @Test
    void kinLeaveTheSoulBeUntilItStrikes() {
        wear(Form.ZOMBIE, null);
        Zombie z = EntityType.f_20501_.m_20615_(P.m_284548_());
        P.m_284548_().m_7967_(z);
        z.m_6710_(P);
        assertNull(z.m_5448_());
        z.m_6469_(P.m_269291_().m_269075_(P), 1);
        z.m_6710_(P);
        assertSame(P, z.m_5448_());
    }

    @Test
    void witherSkeletonsAndWitherSealsDenyTheWitherEffect() {
        for (Runnable body : new Runnable[] {() -> wear(Form.WITHER_SKELETON, null), () -> wear(null, SealedBoss.WITHER)}) {
            body.run();
            assertFalse(P.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100)));
            assertFalse(P.m_21023_(MobEffects.f_19615_));
        }
        wear(Form.ZOMBIE, null);
        assertTrue(P.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100)));
    }
}
