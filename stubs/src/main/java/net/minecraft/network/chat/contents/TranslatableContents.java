// Stand-in for Minecraft's TranslatableContents (host, not its code).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private static final Object[] NO_ARGS = new Object[0];
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key) { this(key, NO_ARGS); }

    public TranslatableContents(String key, Object... args) { this.key = key; this.args = args; }

    public String m_237508_() { return key; } // getKey

    /** The text: the key itself until lang lookup is added. */
    public String text() { return key; }
}
