package com.lanbelix.entity;

import com.lanbelix.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The soul of a trait in the dirt — NOT a junk item. It CANNOT be broken: no
 * source of damage affects it, it is fire-immune, never despawns, and comes back
 * to the surface if it falls out of the world.
 */
public class SoulShardEntity extends ItemEntity {

    public SoulShardEntity(EntityType<? extends SoulShardEntity> type, Level level) {
        super(type, level);
        // eternal: it never despawns
        this.m_149678_();
        this.m_146915_(true);
    }

    public SoulShardEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(ModEntities.SOUL_SHARD.get(), level);
        this.m_6034_(x, y, z);
        this.m_32045_(stack);
        // Random yaw from 0 to 360 degrees; the sideways push ranges from -0.1 to 0.1 on each
        // axis, with a fixed 0.2 upward.
        this.m_146922_(this.f_19796_.m_188501_() * 360.0F); // each one different
        this.m_20334_(this.f_19796_.m_188500_() * 0.2 - 0.1, 0.2,
                this.f_19796_.m_188500_() * 0.2 - 0.1);
    }

    /** Indestructible: every source of damage bounces off. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_5825_() {
        return true; // doesn't burn in lava
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return true; // cactus, magic, void... it doesn't die
    }

    /**
     * Falling out of the world doesn't destroy it: it is moved to the top of the
     * column at the world spawn point.
     */
    @Override
    protected void m_6088_() {
        // Only the server moves the shard; on the client this does nothing.
        if (!(this.m_9236_() instanceof ServerLevel level))
            return;
        // in the End the column at 0,0 is used instead of the spawn point
        BlockPos anchor = level.m_46472_() == Level.f_46430_ ? BlockPos.f_121853_ : level.m_220360_();
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, anchor);
        double y = top.m_123342_() + 1.0;
        // A heightmap top at or below the minimum build height means the column has no blocks, so
        // there is nothing to land on.
        if (top.m_123342_() <= level.m_141937_()) {
            // nothing solid in the column: it floats at sea level and never falls again
            y = level.m_5736_() + 1.0;
            // With gravity turned off it stays at sea level plus one and can't drop out of the
            // world again.
            this.m_20242_(true);
        }
        this.m_20334_(0, 0, 0);
        // The speed is zeroed first so the fall speed it had in the void doesn't carry over to the
        // new position.
        this.m_6021_(top.m_123341_() + 0.5, y, top.m_123343_() + 0.5);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            // it radiates on the way down: a deleted essence
            if (this.f_19797_ % 6 == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123746_, this.m_20185_(),
                        this.m_20186_() + 0.2, this.m_20189_(),
                        (this.f_19796_.m_188500_() - 0.5) * 0.02, 0.02,
                        (this.f_19796_.m_188500_() - 0.5) * 0.02);
            }
            // The client returns here, so the cast below only ever runs on the server.
            return;
        }
        // and every so often it flashes, as if asking to be resumed
        if (this.f_19797_ % 40 == 0) {
            ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_235898_,
                    this.m_20185_(), this.m_20186_() + 0.3, this.m_20189_(), 1, 0.1, 0.1, 0.1, 0.0);
        }
    }
}
