// Stand-in for Minecraft's MutableComponent (host, not its code).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    public MutableComponent(ComponentContents contents) { this.contents = contents; }

    public String getString() {
        StringBuilder sb = new StringBuilder(contents.text());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    public ComponentContents m_214077_() { return contents; }

    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(contents);
        c.siblings.addAll(siblings);
        c.style = style;
        return c;
    }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; } // append
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); } // append
    public MutableComponent m_130948_(Style s) { style = s; return this; } // setStyle
    public MutableComponent m_130940_(ChatFormatting f) { style = style.applyFormat(f); return this; } // withStyle

    public MutableComponent m_130944_(ChatFormatting... fs) { // withStyle
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    /**
     * Gives the plain text, unlike Minecraft, whose toString shows the contents, siblings and
     * style in a debug form.
     */
    public String toString() { return getString(); }
}
