// Stand-in for Minecraft's GameRenderer (host, not its code).
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

/** The world renderer. */
public class GameRenderer {
    /**
     * Plays no item-activation animation here, unlike Minecraft.
     */
    public void m_109113_(ItemStack stack) { // displayItemActivation
    }
}
