// Stand-in for Minecraft's Inventory (host, not its code).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    public int f_35977_; // selected hotbar slot (0-8)
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    private final Map<EquipmentSlot, ItemStack> worn = new EnumMap<>(EquipmentSlot.class); // armour and offhand

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(f_35977_); }
    void setSelected(ItemStack stack) { items.set(f_35977_, stack); }
    ItemStack getWorn(EquipmentSlot slot) { return worn.getOrDefault(slot, ItemStack.f_41583_); }
    void setWorn(EquipmentSlot slot, ItemStack stack) { worn.put(slot, stack); }

    /** Merges into matching stacks first, then fills empty slots; true when all of it fitted. */
    public boolean m_36054_(ItemStack stack) { // add
        if (stack.m_41619_()) return false;
        // Merges in slot order from slot 0 and never into the offhand, whereas the game tries the
        // selected slot and then the offhand first.
        for (ItemStack held : items) {
            if (stack.m_41619_()) break;
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                int move = Math.min(stack.m_41613_(), held.getMaxStackSize() - held.m_41613_());
                if (move > 0) { held.grow(move); stack.m_41774_(move); }
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }

    /**
     * Unlike the game's replaceWith, this does not copy the selected slot, and a worn slot that
     * other leaves unset keeps its old stack here.
     */
    public void replaceWith(Inventory other) { // takes over another's stacks
        for (int i = 0; i < items.size(); i++) items.set(i, other.items.get(i));
        worn.putAll(other.worn);
    }

    ItemStack first(java.util.function.Predicate<ItemStack> test) { // the first stack that passes
        return items.stream().filter(test).findFirst().orElse(ItemStack.f_41583_);
    }

    public int m_18947_(Item item) { // countItem
        int n = 0;
        for (ItemStack s : all()) if (s.m_150930_(item)) n += s.m_41613_();
        return n;
    }

    public void m_6211_() { // clearContent
        Collections.fill(items, ItemStack.f_41583_);
        worn.clear();
    }

    /** Drops every stack into the world at the player and empties the inventory. */
    public void m_36071_() { // dropAll
        for (ItemStack s : all()) {
            if (s.m_41619_()) continue;
            player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(),
                    player.m_20185_(), player.m_20188_() - 0.3, player.m_20189_(), s));
        }
        m_6211_();
    }

    private List<ItemStack> all() {
        List<ItemStack> all = new ArrayList<>(items);
        all.addAll(worn.values());
        return all;
    }
}
