// Stand-in for Minecraft's Difficulty (host, not its code).
package net.minecraft.world;

public enum Difficulty {
    /**
     * Only one of Minecraft's four difficulties.
     */
    NORMAL;
}
