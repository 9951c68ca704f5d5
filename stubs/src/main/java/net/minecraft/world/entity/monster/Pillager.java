// Stand-in for Minecraft's Pillager (host, not its code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Pillager extends Raider {
    public Pillager(EntityType<? extends Pillager> type, Level level) {
        super(type, level);
    }

    /**
     * Ignored; the game keeps it as synced entity data.
     */
    public void m_6136_(boolean charging) {} // setChargingCrossbow
}
