// Stand-in for Minecraft's AreaEffectCloud (host, not its code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * A lingering cloud: particle, radius, owner and effects. Once a second the living within its radius get its
 * effects, harming as a hurt at once with the cloud the direct cause; when its duration is up it is gone.
 */
public class AreaEffectCloud extends Entity {
    private ParticleOptions particle = ParticleTypes.ENTITY_EFFECT;
    private float radius = 3.0F;
    private int duration = 600;
    @Nullable private LivingEntity owner;
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (f_19797_ >= duration) m_146870_();
        // Every 20 ticks to all in range; Minecraft also keeps a per-entity reapplication delay
        // and a start wait.
        if (m_9236_().f_46443_ || f_19797_ % 20 != 0) return;
        AABB area = new AABB(m_20185_() - radius, m_20186_(), m_20189_() - radius,
                m_20185_() + radius, m_20186_() + 0.5, m_20189_() + radius);
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, area, e -> e.m_5801_()
                && Math.hypot(e.m_20185_() - m_20185_(), e.m_20189_() - m_20189_()) <= radius)) {
            for (MobEffectInstance effect : effects) {
                if (effect.m_19544_() == MobEffects.f_19602_) e.m_6469_(m_269291_().m_269104_(this, owner), 6 << effect.getAmplifier());
                else e.m_147207_(effect, this);
            }
        }
    }

    @Override
    protected void move() { } // it hangs where it was put

    public ParticleOptions m_19745_() { return particle; } // getParticle

    public void m_19724_(ParticleOptions particle) { this.particle = particle; } // setParticle

    public void m_19712_(float radius) { this.radius = radius; } // setRadius

    public void m_19734_(int ticks) { duration = ticks; } // setDuration

    public void m_19718_(@Nullable LivingEntity owner) { this.owner = owner; } // setOwner

    public void m_19716_(MobEffectInstance effect) { effects.add(effect); } // addEffect
}
