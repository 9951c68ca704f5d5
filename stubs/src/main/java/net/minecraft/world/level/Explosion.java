// Stand-in for Minecraft's Explosion (host, not its code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

/** A blast: it hurts the entities within twice its radius, less with distance; the flat ground does not break. */
public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final Vec3 center;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    /** Gathers the entities near the blast, lets ExplosionEvent.Detonate trim the list, then hurts what is left. */
    void explode() {
        double reach = radius * 2.0;
        List<Entity> hit = level.m_6249_(null, new AABB(center, center).m_82400_(reach),
                e -> e.m_20182_().m_82554_(center) <= reach);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, hit, new ArrayList<BlockPos>()));
        DamageSource damage = level.m_269111_().source(DamageTypes.EXPLOSION, source, m_252906_());
        for (Entity e : hit) {
            double impact = 1.0 - e.m_20182_().m_82554_(center) / reach;
            // Unlike Minecraft, cover and knockback are ignored here. Damage falls linearly from 1
            // + 7·radius at the centre to 1 at the edge.
            e.m_6469_(damage, (float) (1.0 + impact * 7.0 * radius));
        }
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
