// Stand-in for Minecraft's Explosion (host, not its code).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    @Nullable
    public Entity m_253049_() { return source; } // getDirectSourceEntity

    @Nullable
    public LivingEntity m_252906_() { // getIndirectSourceEntity: the living source, or the owner of a projectile
        if (source instanceof LivingEntity living) return living;
        if (source instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity owner) return owner;
        return null;
    }
}
