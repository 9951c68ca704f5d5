// Stand-in for Minecraft's Heightmap (host, not its code).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING }
}
