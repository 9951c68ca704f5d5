// Stand-in for Minecraft's Rarity (host, not its code).
package net.minecraft.world.item;

public enum Rarity {
    /**
     * There is no COMMON here, unlike Minecraft.
     */
    UNCOMMON, RARE, EPIC;
}
