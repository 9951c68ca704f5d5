/*
 * Tests the damage, traits and effects that a soul's form or seal gives, all on one shared player
 * whose record fields are set directly. wear writes the form and seal and calls Traits.refresh so
 * the change applies at once. hurts resets health to max, deals 2 of a damage type with no
 * attacker and reports whether health dropped. All tests share the player and record, so several
 * end by clearing the form and seal or restoring the time of day.
 */
package com.lanbelix.soul;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Job 6: the damage a form or seal lets pass, forms' traits and edges, kin that leave the player be, and the wither effect denied. */
class CombatTest {
    static final MinecraftServer S = TestHost.server();
    static final ServerPlayer P = TestHost.join(S, "Soul");
    static final SoulRecord REC = SoulData.get(S).of(P.m_20148_());

    /**
     * A null form clears the record's form. Max health and flight change with no tick in between,
     * as traitsFollowTheFormAndTheSeal checks.
     */
    static void wear(Form form, SealedBoss seal) {
        REC.form = form == null ? null : form.id();
        REC.sealed = seal;
        Traits.refresh(P, REC);
    }

    /** Whether a blow of this type, dealt with no one behind it, takes health. */
    static boolean hurts(ResourceKey<DamageType> type) {
        // Health is reset first so each call measures only its own blow, whatever came before.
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
    void traitsFollowTheFormAndTheSeal() {
        wear(Form.CYBORG, null);
        // Food is set to 3. After 20 ticks in cyborg form it must be back at 20, with max health
        // 40 and the effect present.
        P.m_36324_().m_38705_(3);
        TestHost.tick(S, 20);
        assertEquals(40.0F, P.m_21233_());
        assertTrue(P.m_21023_(MobEffects.f_19611_));
        assertEquals(20, P.m_36324_().m_38702_());
        wear(Form.VILLAGER, null);
        TestHost.tick(S, 20);
        assertTrue(P.m_21023_(MobEffects.f_19595_));
        wear(Form.WITHER_SKELETON, null);
        P.m_20254_(8);
        TestHost.tick(S, 20);
        assertFalse(P.m_6060_(), "a wither skeleton's fire goes out");
        wear(null, SealedBoss.WITHER);
        // No tick separates wear from these checks, so refresh itself sets max health 60 and
        // flight.
        assertEquals(60.0F, P.m_21233_());
        assertTrue(P.m_150110_().f_35936_);
        wear(null, null);
        assertEquals(20.0F, P.m_21233_());
        assertFalse(P.m_150110_().f_35936_, "flight goes with the seal");
        wear(Form.ZOMBIE, null);
        // Time 6000 is noon. At about 4% a tick, 600 ticks leave a negligible chance of no fire.
        S.m_129783_().m_8615_(6000);
        boolean burnt = false;
        for (int i = 0; i < 600 && !burnt; i++) { // the sun's dice: about 4% a tick at noon
            S.tick();
            burnt = P.m_20094_() > 0;
        }
        assertTrue(burnt, "a zombie body burns in daylight");

        P.m_20095_();
        // A throwaway item with durability 100 is worn as a helmet. The zombie body must now wear
        // it down and stay unlit.
        ItemStack helmet = new ItemStack(new Item(new Item.Properties().m_41503_(100)));
        P.m_8061_(EquipmentSlot.HEAD, helmet);
        for (int i = 0; i < 600 && helmet.m_41773_() == 0; i++) S.tick();
        assertTrue(helmet.m_41773_() > 0 && !P.m_6060_(), "a helmet wears in the sun instead");
        P.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        // Moves the time to midnight so daylight does not affect the tests that follow.
        S.m_129783_().m_8615_(18000);
    }

    @Test
    void formsEdgeTheirBlowsAndArrows() {
        ServerLevel level = P.m_284548_();
        Pillager victim = EntityType.f_20513_.m_20615_(level);
        victim.m_6034_(P.m_20185_() + 3, P.m_20186_(), P.m_20189_());
        level.m_7967_(victim);
        wear(Form.HUSK, null);
        // One point of damage from P is enough to trigger the form's on-hit effect.
        victim.m_6469_(P.m_269291_().m_269075_(P), 1);
        assertTrue(victim.m_21023_(MobEffects.f_19612_), "a husk's blow spreads hunger");
        wear(Form.WITHER_SKELETON, null);
        victim.m_6469_(P.m_269291_().m_269075_(P), 1);
        assertTrue(victim.m_21023_(MobEffects.f_19615_), "a wither skeleton's blow withers");

        wear(Form.SKELETON, null);
        // Vanilla arrows start at 2.0 base damage, so 3.0 shows the skeleton form's boost.
        Arrow arrow = new Arrow(level, P);
        level.m_7967_(arrow);
        assertEquals(3.0, arrow.m_36789_(), 1e-9, "a skeleton shoots harder");
        wear(Form.STRAY, null);
        Arrow slowing = new Arrow(level, P);
        // Aims from the arrow's start to the centre of the victim's box at speed 3 with no spread,
        // so it hits within the three ticks allowed.
        Vec3 at = victim.m_20191_().m_82399_().m_82546_(slowing.m_20182_());
        slowing.m_6686_(at.f_82479_, at.f_82480_, at.f_82481_, 3, 0);
        level.m_7967_(slowing);
        assertEquals(3.0, slowing.m_36789_(), 1e-9);
        TestHost.tick(S, 3);
        assertTrue(victim.m_21023_(MobEffects.f_19597_), "a stray's arrow slows");
        wear(null, null);
    }

    @Test
    void kinLeaveTheSoulBeUntilItStrikes() {
        wear(Form.ZOMBIE, null);
        Zombie z = EntityType.f_20501_.m_20615_(P.m_284548_());
        z.m_6034_(P.m_20185_() + 4, P.m_20186_(), P.m_20189_());
        P.m_284548_().m_7967_(z);
        TestHost.tick(S, 20);
        // Twenty ticks give the zombie time to choose a target with P 4 blocks away.
        assertNull(z.m_5448_(), "the zombie would take the nearest player but for the kin rule");
        z.m_6469_(P.m_269291_().m_269075_(P), 1);
        TestHost.tick(S, 20);
        assertSame(P, z.m_5448_());
    }

    @Test
    void witherSkeletonsAndWitherSealsDenyTheWitherEffect() {
        for (Runnable body : new Runnable[] {() -> wear(Form.WITHER_SKELETON, null), () -> wear(null, SealedBoss.WITHER)}) {
            body.run();
            // The add call must return false and leave no wither effect, for both the form and the
            // seal.
            assertFalse(P.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100)));
            assertFalse(P.m_21023_(MobEffects.f_19615_));
        }
        wear(Form.ZOMBIE, null);
        assertTrue(P.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100)));
    }
}
