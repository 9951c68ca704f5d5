// Stand-in for Minecraft's Screen (host, not its code).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;

/** A screen: its size and its widgets. */
public class Screen {
    public int f_96543_; // width
    public int f_96544_; // height
    private final List<GuiEventListener> children = new ArrayList<>();

    public List<GuiEventListener> m_6702_() { return children; } // children
}
