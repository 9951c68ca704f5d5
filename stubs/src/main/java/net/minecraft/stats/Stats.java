// Stand-in for Minecraft's Stats (host, not its code).
package net.minecraft.stats;

import net.minecraft.world.entity.EntityType;

public class Stats {
    public static final StatType<EntityType<?>> f_12986_ = new StatType<>(); // ENTITY_KILLED
}
