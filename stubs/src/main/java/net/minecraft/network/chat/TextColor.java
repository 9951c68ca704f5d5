// Stand-in for Minecraft's TextColor (host, not its code).
package net.minecraft.network.chat;

public class TextColor {
    /**
     * Minecraft keeps the RGB value; this stub drops it.
     */
    private TextColor(int rgb) {}

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb); } // fromRgb
}
