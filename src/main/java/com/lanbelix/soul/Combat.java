package com.lanbelix.soul;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.raid.Raider;

/** Form combat rules: which damage a soul ignores, which mobs count as kin,
 *  and the on-hit effects of its form. */
public final class Combat {

    /** Does this hit pass straight through the soul? */
    public static boolean ignores(ServerPlayer player, SoulRecord rec, DamageSource src) {
        // Damage in this tag is never ignored, even during transit or a ritual; this check must
        // stay first.
        if (src.m_269533_(DamageTypeTags.f_268738_)) return false;
        if (rec.inTransit || rec.inRitual()) return true; // in transit or mid-ritual
        Form form = rec.form();
        if (form == Form.CYBORG && (src.m_269533_(DamageTypeTags.f_268549_)
                || src.m_269533_(DamageTypeTags.f_268581_))) return true;
        if (form == Form.WITHER_SKELETON && src.m_269533_(DamageTypeTags.f_268745_)) return true;
        SealedBoss seal = rec.sealed;
        if (seal == null) return false;
        // With a sealed boss, the player's own damage and damage in this tag always pass through,
        // whatever the boss.
        if (src.m_7639_() == player || src.m_269533_(DamageTypeTags.f_268549_)) return true;
        if (seal == SealedBoss.DRAGON)
            return src.m_276093_(DamageTypes.f_268482_) || isDragonBreath(src.m_7640_());
        // Any other seal, meaning the wither, ignores these two damage types and the two tag
        // groups.
        return src.m_276093_(DamageTypes.f_268493_) || src.m_276093_(DamageTypes.f_268641_)
                || src.m_269533_(DamageTypeTags.f_268745_) || src.m_269533_(DamageTypeTags.f_268415_);
    }

    private static boolean isDragonBreath(Entity direct) {
        return direct instanceof AreaEffectCloud cloud
                && cloud.m_19745_().m_6012_() == ParticleTypes.f_123799_;
    }

    /** Is this mob kin to the soul? Undead to undead forms or a sealed wither,
     *  raiders to illager forms, endermen to a sealed dragon. */
    public static boolean isKin(LivingEntity mob, SoulRecord rec) {
        Form form = rec.form();
        // The && binds tighter than ||, so an undead mob is kin either to an undead form or to a
        // sealed wither even when there is no form.
        if (mob.m_6336_() == MobType.f_21641_ && (form != null && form.isUndead()
                || rec.sealed == SealedBoss.WITHER)) return true;
        if (mob instanceof Raider && form != null && form.isIllager()) return true;
        return mob instanceof EnderMan && rec.sealed == SealedBoss.DRAGON;
    }

    /** On-hit effects of the form: husks spread hunger, wither skeletons wither. */
    public static void onMelee(ServerPlayer player, SoulRecord rec, LivingEntity victim) {
        Form form = rec.form();
        // 20 * 7 = 140 ticks, which is 7 seconds.
        if (form == Form.HUSK) victim.m_147207_(new MobEffectInstance(MobEffects.f_19612_, 20 * 7), player);
        if (form == Form.WITHER_SKELETON) victim.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 20 * 10), player);
    }

    /** Form edges on the bow: skeletons and strays shoot harder, strays' arrows also slow. */
    public static void onArrow(AbstractArrow arrow, SoulRecord rec) {
        Form form = rec.form();
        if (form != Form.SKELETON && form != Form.STRAY) return;
        // Raises the base damage by half; this runs once for each arrow shot.
        arrow.m_36781_(arrow.m_36789_() * 1.5);
        if (form == Form.STRAY && arrow instanceof Arrow a)
            a.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 600));
    }

    private Combat() { }
}
