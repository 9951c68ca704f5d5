// Stand-in for Minecraft's ItemCooldowns (host, not its code).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Ticks left per item, counted down by the player's tick. */
public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void m_41524_(Item item, int ticks) { cooldowns.put(item, ticks); } // addCooldown

    public boolean m_41519_(Item item) { return cooldowns.containsKey(item); } // isOnCooldown

    public void tick() { cooldowns.replaceAll((i, t) -> t - 1); cooldowns.values().removeIf(t -> t <= 0); }
}
