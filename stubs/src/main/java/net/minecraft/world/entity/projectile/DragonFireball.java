// Stand-in for Minecraft's DragonFireball (host, not its code).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** The Ender Dragon's fireball; where it strikes it leaves a cloud of dragon's breath. */
public class DragonFireball extends AbstractHurtingProjectile {
    public DragonFireball(EntityType<? extends DragonFireball> type, Level level) {
        super(type, level);
    }

    public DragonFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(EntityType.DRAGON_FIREBALL, shooter, dx, dy, dz, level);
    }

    /**
     * Unlike Minecraft's fireball, which gives the cloud a radius of 3 and 600 ticks of life, this
     * stub sets neither.
     */
    @Override
    protected void onImpact() {
        AreaEffectCloud cloud = new AreaEffectCloud(m_9236_(), m_20185_(), m_20186_(), m_20189_());
        cloud.m_19724_(ParticleTypes.f_123799_);
        if (m_19749_() instanceof LivingEntity owner) cloud.m_19718_(owner);
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 1));
        m_9236_().m_7967_(cloud);
        m_146870_();
    }
}
