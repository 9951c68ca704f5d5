// Stand-in for Minecraft's Villager (host, not its code).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** A villager: a mob with villager data. No trading runs in the stand-in. */
public class Villager extends Mob implements VillagerDataHolder {
    private VillagerData villagerData = new VillagerData("minecraft:plains", "minecraft:none", 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData m_7141_() { return villagerData; } // getVillagerData

    @Override
    public void m_34375_(VillagerData data) { villagerData = data; } // setVillagerData
}
