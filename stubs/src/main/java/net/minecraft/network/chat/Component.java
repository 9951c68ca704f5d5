// Stand-in for Minecraft's Component (host, not its code).
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    /** The plain text: this component's own text followed by its siblings'. */
    String getString();

    ComponentContents m_214077_(); // getContents

    MutableComponent m_6881_(); // copy

    static MutableComponent m_237113_(String text) { return new MutableComponent(() -> text); } // literal

    static MutableComponent m_237115_(String key) { return new MutableComponent(new TranslatableContents(key)); } // translatable

    static MutableComponent m_237110_(String key, Object... args) { // translatable with arguments
        return new MutableComponent(new TranslatableContents(key, args));
    }
}
