// Stand-in for Minecraft's CrossbowItem (host, not its code).
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    /**
     * This has no loading or shooting, unlike Minecraft's crossbow.
     */
    public CrossbowItem(Properties properties) { super(properties); }
}
