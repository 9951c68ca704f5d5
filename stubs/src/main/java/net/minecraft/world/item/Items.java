// Stand-in for Minecraft's Items (host, not its code).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42583_ = plain(); // rotten_flesh
    public static final Item f_42500_ = plain(); // bone
    public static final Item f_42413_ = plain(); // coal
    public static final Item f_42616_ = plain(); // emerald
    public static final Item f_42717_ = plain(); // crossbow
    public static final Item f_42386_ = plain(); // iron_axe
    public static final Item f_42747_ = plain(); // totem_of_undying
    public static final Item f_42416_ = plain(); // iron_ingot
    public static final Item f_42451_ = plain(); // redstone
    public static final Item f_42683_ = plain(); // dragon_head
    public static final Item f_42679_ = plain(); // wither_skeleton_skull
    public static final Item f_42741_ = plain(); // elytra
    public static final Item f_42735_ = plain(); // dragon_breath
    public static final Item f_42584_ = plain(); // ender_pearl
    public static final Item f_41996_ = plain(); // wither_rose
    public static final Item f_42686_ = plain(); // nether_star
    public static final Item ARROW = new ArrowItem(new Item.Properties()); // arrow

    private static Item plain() { return new Item(new Item.Properties()); }
}
