// Stand-in for Minecraft's Gui (host, not its code).
package net.minecraft.client.gui;

public class Gui {
}
