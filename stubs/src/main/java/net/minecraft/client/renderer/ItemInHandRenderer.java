// Stand-in for Minecraft's ItemInHandRenderer (host, not its code).
package net.minecraft.client.renderer;

/** Draws held items; nothing is drawn here. */
public class ItemInHandRenderer {
}
