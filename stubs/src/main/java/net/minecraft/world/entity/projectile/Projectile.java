// Stand-in for Minecraft's Projectile (host, not its code).
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Something thrown or shot, with the entity that loosed it. */
public abstract class Projectile extends Entity {
    @Nullable private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) { this.owner = owner; }

    @Nullable
    public Entity m_19749_() { return owner; } // getOwner

    /** Sets it flying along (x, y, z) at the velocity, spread by the inaccuracy, facing its flight. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(
                f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                f_19796_.nextGaussian() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(v);
        double horizontal = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, horizontal)));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    protected void m_5790_(EntityHitResult hit) { onImpact(); } // onHitEntity

    protected void hitGround() { onImpact(); }

    /** What striking something does: it is gone. */
    protected void onImpact() { m_146870_(); }

    protected double gravity() { return 0.0; }

    /** Flies by its motion; the first living entity whose box the step crosses is hit, and the ground stops it. */
    @Override
    protected void move() {
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        EntityHitResult hit = null;
        // Only living entities other than the owner count here; Minecraft hits any pickable
        // entity, and hits the owner too once the shot has left it.
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, new AABB(from, to).m_82400_(1.0),
                e -> e != owner && e.m_6084_() && !e.m_5833_())) {
            Optional<Vec3> at = e.m_20191_().m_82400_(0.3).clip(from, to);
            if (at.isPresent() && (hit == null || at.get().m_82557_(from) < hit.m_82450_().m_82557_(from)))
                hit = new EntityHitResult(e, at.get());
        }
        if (hit != null) {
            m_5790_(hit);
            if (m_213877_()) return;
        }
        boolean grounded = from.f_82480_ >= Level.GROUND && to.f_82480_ < Level.GROUND;
        m_6034_(to.f_82479_, grounded ? Level.GROUND : to.f_82480_, to.f_82481_);
        if (grounded) hitGround();
        else m_20256_(m_20184_().m_82520_(0, -gravity(), 0));
    }
}
