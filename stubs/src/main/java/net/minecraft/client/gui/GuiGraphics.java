// Stand-in for Minecraft's GuiGraphics (host, not its code).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Draws nothing; the text drawn is kept in order so a check can read it. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawnText = new ArrayList<>();

    public PoseStack m_280168_() { return pose; } // pose

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { // fill
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) { // fillGradient
    }

    public void m_280480_(ItemStack stack, int x, int y) { // renderItem
    }

    public void m_280137_(Font font, String text, int centreX, int y, int color) { // drawCenteredString
        drawnText.add(text);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { // drawString
        drawnText.add(text);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { // drawString
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }
}
