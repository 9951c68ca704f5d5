// Stand-in for Minecraft's WitherSkull (host, not its code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A wither skull; it explodes where it strikes. */
public class WitherSkull extends Projectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }

    /** Shot by the shooter from where it stands, heading along (dx, dy, dz). */
    public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        this(EntityType.WITHER_SKULL, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        setOwner(shooter);
        m_20256_(new Vec3(dx, dy, dz).m_82541_());
    }

    @Override
    protected void onImpact() { // the skull the blast's direct cause, its owner the cause
        m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 1.0F, false, Level.ExplosionInteraction.MOB);
        m_146870_();
    }

    public void m_37629_(boolean dangerous) { } // setDangerous: a blue skull only breaks blocks more, and the ground here does not break
}
