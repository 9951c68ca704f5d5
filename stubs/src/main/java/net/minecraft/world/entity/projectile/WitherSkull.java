// Stand-in for Minecraft's WitherSkull (host, not its code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A wither skull; it explodes where it strikes. */
public class WitherSkull extends AbstractHurtingProjectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }

    public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(EntityType.WITHER_SKULL, shooter, dx, dy, dz, level);
    }

    @Override
    protected void onImpact() { // the skull the blast's direct cause, its owner the cause
        // Unlike Minecraft, there is no direct hit damage or wither effect.
        m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 1.0F, false, Level.ExplosionInteraction.MOB);
        m_146870_();
    }

    public void m_37629_(boolean dangerous) { } // setDangerous: a blue skull only breaks blocks more, and the ground here does not break
}
