// Stand-in for Minecraft's Style (host, not its code).
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

/** Colour and formatting of a component; immutable. */
public class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class)); // EMPTY

    private final TextColor color;
    private final Set<ChatFormatting> formats;

    private Style(TextColor color, Set<ChatFormatting> formats) { this.color = color; this.formats = formats; }

    public Style m_131148_(TextColor c) { return new Style(c, formats); } // withColor

    public Style applyFormat(ChatFormatting f) {
        Set<ChatFormatting> s = EnumSet.noneOf(ChatFormatting.class);
        s.addAll(formats);
        // Unlike Minecraft, colour codes only join this set.
        s.add(f);
        return new Style(color, s);
    }
}
