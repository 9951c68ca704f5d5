// Stand-in for Minecraft's TridentItem (host, not its code).
package net.minecraft.world.item;

/**
 * This has no throwing, unlike Minecraft's trident.
 */
public class TridentItem extends Item {
    public TridentItem(Properties properties) { super(properties); }
}
