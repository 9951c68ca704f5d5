// Stand-in for Minecraft's WorldDimensions (host, not its code).
package net.minecraft.world.level.levelgen;

public class WorldDimensions {
}
