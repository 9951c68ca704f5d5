// Stand-in for Minecraft's EnderDragonPart (host, not its code).
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.phys.AABB;

/** One hit box of the Ender Dragon's body, with its own size, kept on the dragon. */
public class EnderDragonPart extends Entity {
    public final EnderDragon f_31010_; // parentMob
    private final float width, height;
    private AABB box;

    public EnderDragonPart(EnderDragon parent, float width, float height) {
        super(parent.m_6095_(), parent.m_9236_());
        this.f_31010_ = parent;
        this.width = width;
        this.height = height;
        m_6034_(0, 0, 0);
    }

    @Override
    public void m_6034_(double x, double y, double z) { // setPos
        super.m_6034_(x, y, z);
        box = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    @Override
    public AABB m_20191_() { return box; } // getBoundingBox

    @Override
    public float m_20205_() { return width; } // getBbWidth

    @Override
    public float m_20206_() { return height; } // getBbHeight
}
