// Stand-in for Minecraft's ItemStack (host, not its code).
package net.minecraft.world.item;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; } // isEmpty

    /**
     * Minecraft gives the air item for an empty stack, so callers of this stub must be ready for
     * null.
     */
    @Nullable
    public Item m_41720_() { return m_41619_() ? null : item; } // getItem (null when empty)

    public boolean m_150930_(Item item) { return m_41720_() == item; } // is

    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { count += amount; }

    public void m_41774_(int amount) { count -= amount; } // shrink

    public int getMaxStackSize() { return item == null ? 64 : item.maxStackSize; }

    @Nullable
    public CompoundTag m_41783_() { return tag; } // getTag

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) { // matches: item, count and tag
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.count == b.count && isSameItemSameTags(a, b);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    /**
     * The cooldown check lives here; Minecraft's ItemStack.use goes straight to the item and
     * leaves cooldowns to its caller.
     */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { // use: not while it cools down
        if (player.m_36335_().m_41519_(item)) return new InteractionResultHolder<>(InteractionResult.PASS, this);
        return item.m_7203_(level, player, hand);
    }

    public InteractionResult m_41661_(UseOnContext context) { return item.m_6225_(context); } // useOn

    public int m_41779_() { return item == null ? 0 : item.getUseDuration(this); }

    // Damage lives in the tag under "Damage".
    public boolean m_41763_() { return m_41776_() > 0; } // isDamageableItem

    public int m_41776_() { return item == null ? 0 : item.maxDamage; } // getMaxDamage

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); } // getDamageValue

    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); } // setDamageValue

    public CompoundTag m_41739_(CompoundTag out) { // save: id, Count, tag
        ResourceLocation id = m_41619_() ? null : ForgeRegistries.ITEMS.getKey(item);
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Stored as an int; Minecraft writes Count as a byte.
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) { // of
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }
}
