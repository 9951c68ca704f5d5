// Stand-in for Minecraft's EntityDimensions (host, not its code).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** An entity type's width and height. */
public class EntityDimensions {
    public final float width;
    public final float height;

    public EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The box standing on the given point (bottom centre). */
    public AABB m_20393_(Vec3 at) { // makeBoundingBox
        double w = width / 2.0;
        return new AABB(at.f_82479_ - w, at.f_82480_, at.f_82481_ - w, at.f_82479_ + w, at.f_82480_ + height, at.f_82481_ + w);
    }
}
