/*
 * Declares the mod's seven items and its creative tab in two deferred registers under the vessels
 * namespace. Each item is built from a supplier with its own properties and rarity. The tab refers
 * back to the item RegistryObjects, so both registers must be attached before the tab's icon or
 * contents are resolved. The tab adds six of the items in a fixed order and leaves out the soul
 * shard.
 */
package com.lanbelix.registry;

import com.lanbelix.item.ConsciousnessShardItem;
import com.lanbelix.item.HollowCyborgItem;
import com.lanbelix.item.SealingArrowItem;
import com.lanbelix.item.SealingBowItem;
import com.lanbelix.item.SoulShardItem;
import com.lanbelix.item.TomeOfResurrectionItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "vessels");

    public static final RegistryObject<Item> CONSCIOUSNESS_SHARD =
            ITEMS.register("consciousness_shard",
                    () -> new ConsciousnessShardItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> TOME_OF_RESURRECTION =
            ITEMS.register("tome_of_resurrection",
                    () -> new TomeOfResurrectionItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    /**
     * The core has no class of its own and is a plain Item with only properties set.
     */
    public static final RegistryObject<Item> CYBERNETIC_CORE =
            ITEMS.register("cybernetic_core",
                    () -> new Item(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> HOLLOW_CYBORG =
            ITEMS.register("hollow_cyborg",
                    () -> new HollowCyborgItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> SEALING_BOW =
            ITEMS.register("sealing_bow",
                    () -> new SealingBowItem(new Item.Properties().m_41503_(384).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> SEALING_ARROW =
            ITEMS.register("sealing_arrow",
                    () -> new SealingArrowItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> SOUL_SHARD =
            ITEMS.register("soul_shard",
                    () -> new SoulShardItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * Creative tabs live in their own register, separate from ITEMS, so TABS must be attached to
     * the bus as well.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "vessels");

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("vessels", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.vessels"))
                    .m_257737_(() -> new ItemStack(CONSCIOUSNESS_SHARD.get()))
                    .m_257501_((params, out) -> {
                        // Entries appear in the tab in the order they are accepted here. Each
                        // get() resolves a registered item, which is why the items must already be
                        // registered when the tab fills its contents.
                        out.m_246326_(CONSCIOUSNESS_SHARD.get());
                        out.m_246326_(TOME_OF_RESURRECTION.get());
                        out.m_246326_(CYBERNETIC_CORE.get());
                        out.m_246326_(HOLLOW_CYBORG.get());
                        out.m_246326_(SEALING_BOW.get());
                        out.m_246326_(SEALING_ARROW.get());
                    })
                    .m_257652_());

    private ModItems() {
    }
}
