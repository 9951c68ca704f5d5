// Stand-in for Minecraft's KeyMapping (host, not its code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

/** A named key binding with a count of presses not yet consumed. */
public class KeyMapping {
    private final String name;
    private final KeyConflictContext context;
    private final InputConstants.Type type;
    private final int key;
    private final String category;
    public int clickCount; // presses queued by the key input and not yet consumed

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.context = context;
        this.type = type;
        this.key = key;
        this.category = category;
    }

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The bound key's name: the character for printable key codes (letters, digits). */
    public Component m_90863_() { // getTranslatedKeyMessage
        return Component.m_237113_(key > 32 && key < 127 ? String.valueOf((char) key) : "Key " + key);
    }
}
