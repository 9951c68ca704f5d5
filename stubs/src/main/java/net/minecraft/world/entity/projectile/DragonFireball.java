// Stand-in for Minecraft's DragonFireball (host, not its code).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** The Ender Dragon's fireball; where it strikes it leaves a cloud of dragon's breath. */
public class DragonFireball extends Projectile {
    public DragonFireball(EntityType<? extends DragonFireball> type, Level level) {
        super(type, level);
    }

    /** Shot by the shooter from where it stands, heading along (dx, dy, dz). */
    public DragonFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        this(EntityType.DRAGON_FIREBALL, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        setOwner(shooter);
        m_20256_(new Vec3(dx, dy, dz).m_82541_());
    }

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
