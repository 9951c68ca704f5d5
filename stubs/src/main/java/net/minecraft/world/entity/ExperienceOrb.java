// Stand-in for Minecraft's ExperienceOrb (host, not its code).
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An orb holding some experience. */
public class ExperienceOrb extends Entity {
    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        // The value is not kept here, unlike Minecraft's orb.
        m_6034_(x, y, z);
    }

    /** Drops the amount as one orb at the place. */
    public static void m_147082_(ServerLevel level, Vec3 at, int amount) { // award
        level.m_7967_(new ExperienceOrb(level, at.f_82479_, at.f_82480_, at.f_82481_, amount));
    }
}
