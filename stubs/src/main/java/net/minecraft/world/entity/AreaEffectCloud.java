// Stand-in for Minecraft's AreaEffectCloud (host, not its code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/** A lingering cloud: particle, radius, owner and effects; it only counts down its duration, then is gone. */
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
