// Stand-in for Minecraft's Items (host, not its code).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Apart from the arrow, each is a plain Item, so none behaves like its Minecraft class; the
     * crossbow, for one, is no CrossbowItem.
     */
    public static final Item f_42583_ = vanilla("rotten_flesh", new Item(new Item.Properties()));
    public static final Item f_42500_ = vanilla("bone", new Item(new Item.Properties()));
    public static final Item f_42413_ = vanilla("coal", new Item(new Item.Properties()));
    public static final Item f_42616_ = vanilla("emerald", new Item(new Item.Properties()));
    public static final Item f_42717_ = vanilla("crossbow", new Item(new Item.Properties()));
    public static final Item f_42386_ = vanilla("iron_axe", new Item(new Item.Properties()));
    public static final Item f_42747_ = vanilla("totem_of_undying", new Item(new Item.Properties()));
    public static final Item f_42416_ = vanilla("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42451_ = vanilla("redstone", new Item(new Item.Properties()));
    public static final Item f_42683_ = vanilla("dragon_head", new Item(new Item.Properties()));
    public static final Item f_42679_ = vanilla("wither_skeleton_skull", new Item(new Item.Properties()));
    public static final Item f_42741_ = vanilla("elytra", new Item(new Item.Properties()));
    public static final Item f_42735_ = vanilla("dragon_breath", new Item(new Item.Properties()));
    public static final Item f_42584_ = vanilla("ender_pearl", new Item(new Item.Properties()));
    public static final Item f_41996_ = vanilla("wither_rose", new Item(new Item.Properties()));
    public static final Item f_42686_ = vanilla("nether_star", new Item(new Item.Properties()));
    public static final Item ARROW = vanilla("arrow", new ArrowItem(new Item.Properties()));

    /** A vanilla item, known to the item registry under minecraft:<path> once this class is loaded. */
    private static Item vanilla(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(path), item);
        return item;
    }
}
