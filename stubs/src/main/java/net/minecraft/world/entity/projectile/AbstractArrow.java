// Stand-in for Minecraft's AbstractArrow (host, not its code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** An arrow: base damage, falling 0.05 a tick, stuck where it meets the ground, the stack it gives back when picked up. */
public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_; // inGround
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Loosed by the shooter, starting just below its eyes. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        setOwner(shooter);
    }

    protected abstract ItemStack m_7941_(); // getPickupItem

    @Override
    protected double gravity() { return isNoGravity() ? 0.0 : 0.05; }

    @Override
    protected void hitGround() { // stuck where it fell
        f_36703_ = true;
        m_20256_(Vec3.f_82478_);
    }

    @Override
    protected void move() { if (!f_36703_) super.move(); }

    public void m_36781_(double damage) { baseDamage = damage; } // setBaseDamage

    public double m_36789_() { return baseDamage; } // getBaseDamage

    /** Hurts what it struck by its speed times its base damage, then is gone. */
    @Override
    protected void m_5790_(EntityHitResult hit) { // onHitEntity
        Entity target = hit.m_82443_();
        Entity owner = m_19749_();
        int damage = (int) Math.ceil(m_20184_().m_82553_() * baseDamage);
        target.m_6469_(m_269291_().m_269104_(this, owner == null ? this : owner), damage);
        // The arrow is always discarded here, even when the hurt is refused; in Minecraft a
        // refused hit makes it bounce off.
        m_146870_();
    }
}
