// Stand-in for Minecraft's VillagerDataHolder (host, not its code).
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
    VillagerData m_7141_(); // getVillagerData

    void m_34375_(VillagerData data); // setVillagerData
}
