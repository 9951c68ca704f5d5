// Stand-in for Minecraft's ZombieVillager (host, not its code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.level.Level;

/** A zombie that keeps the villager data of the villager it was. */
public class ZombieVillager extends Zombie implements VillagerDataHolder {
    private VillagerData villagerData = new VillagerData("minecraft:plains", "minecraft:none", 1);

    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData m_7141_() { return villagerData; } // getVillagerData

    @Override
    public void m_34375_(VillagerData data) { villagerData = data; } // setVillagerData
}
