// Stand-in for Minecraft's TitleScreen (host, not its code).
package net.minecraft.client.gui.screens;

public class TitleScreen extends Screen {
}
