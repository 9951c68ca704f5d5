// Stand-in for Minecraft's TooltipFlag (host, not its code).
package net.minecraft.world.item;

/**
 * There is no isAdvanced here, unlike Minecraft.
 */
public interface TooltipFlag {
}
