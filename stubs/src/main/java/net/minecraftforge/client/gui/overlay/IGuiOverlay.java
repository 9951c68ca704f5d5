// Stand-in for Forge's IGuiOverlay (host, not its code).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

/** Something the in-game GUI draws each frame, over the world. */
@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
