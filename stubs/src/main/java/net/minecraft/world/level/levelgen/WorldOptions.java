// Stand-in for Minecraft's WorldOptions (host, not its code).
package net.minecraft.world.level.levelgen;

public class WorldOptions {
    public WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {
    }
}
