/*
 * Arrow that asks Sealing.bossOf about each entity it hits. When a living entity comes back, the
 * server hands the arrow and that entity to Sealing.arrowStrikes and the arrow is removed,
 * skipping the normal hit handling. Any other target gets the inherited arrow hit. On the client
 * it also leaves a particle trail while the inherited f_36703_ flag is false.
 */
package com.lanbelix.entity;

import com.lanbelix.registry.ModEntities;
import com.lanbelix.registry.ModItems;
import com.lanbelix.seal.Sealing;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Cursed flight. Shot at a BOSS, it hands the boss over to {@link Sealing} and
 * vanishes; against anything else it behaves like a normal arrow.
 */
public class SealingArrow extends AbstractArrow {

    public SealingArrow(EntityType<? extends SealingArrow> type, Level level) {
        super(type, level);
    }

    /**
     * Uses the registered arrow type with the shooter, for arrows fired by a living entity.
     */
    public SealingArrow(Level level, LivingEntity shooter) {
        super(ModEntities.SEALING_ARROW.get(), shooter, level);
    }

    @Override
    protected ItemStack m_7941_() {
        return new ItemStack(ModItems.SEALING_ARROW.get());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_ && !this.f_36703_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    0, 0, 0);
            // The second particle only appears on even tick counts, such as 0, 2 and 4, so it
            // shows at half the rate of the first.
            if (this.f_19797_ % 2 == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        0, 0, 0);
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        LivingEntity boss = Sealing.bossOf(target);
        if (boss != null) {
            // Only the server runs the sealing. Removal and the early return happen on both sides,
            // so the inherited hit never applies to a boss.
            if (!this.m_9236_().f_46443_)
                Sealing.arrowStrikes(this, boss);
            this.m_146870_();
            return;
        }
        super.m_5790_(hit); // normal arrow against anything that isn't a boss
    }
}
