// Stand-in for Minecraft's Raider (host, not its code).
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/** An illager; the stand-in also makes vindicators and evokers as plain raiders. */
public class Raider extends Mob implements Enemy {
    /**
     * Minecraft's Raider is abstract; this one can be built directly.
     */
    public Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
