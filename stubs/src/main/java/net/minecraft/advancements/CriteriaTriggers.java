// Stand-in for Minecraft's CriteriaTriggers (host, not its code).
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.KilledTrigger;

public class CriteriaTriggers {
    public static final KilledTrigger f_10568_ = new KilledTrigger(); // PLAYER_KILLED_ENTITY
}
