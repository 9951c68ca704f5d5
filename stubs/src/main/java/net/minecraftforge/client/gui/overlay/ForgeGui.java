// Stand-in for Forge's ForgeGui (host, not its code).
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

/** The in-game GUI: the registered overlays by id, drawn in order on a GUI-scaled 854x480 window. */
public class ForgeGui extends Gui {
    /**
     * The size is fixed here; Forge passes the window's current GUI-scaled size.
     */
    public static final int WIDTH = 427, HEIGHT = 240;

    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void render(GuiGraphics g, float partialTick) {
        for (IGuiOverlay overlay : overlays.values()) overlay.render(this, g, partialTick, WIDTH, HEIGHT);
    }
}
