// Stand-in for Minecraft's Font (host, not its code).
package net.minecraft.client.gui;

/** A fixed-width font: every character is six pixels wide. */
public class Font {
    public int m_92895_(String text) { // width
        // Every character counts six here; Minecraft measures each glyph.
        return text.length() * 6;
    }
}
