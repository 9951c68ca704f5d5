// Stand-in for Minecraft's GuiEventListener (host, not its code).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
