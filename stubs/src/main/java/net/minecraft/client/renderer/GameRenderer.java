// Stand-in for Minecraft's GameRenderer (host, not its code).
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

/** The world renderer; only the item activation shown over the view is kept. */
public class GameRenderer {
    private ItemStack itemActivationItem; // the item last shown popping up over the view

    public void m_109113_(ItemStack stack) { // displayItemActivation
        itemActivationItem = stack;
    }
}
