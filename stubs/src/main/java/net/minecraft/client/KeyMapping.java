// Stand-in for Minecraft's KeyMapping (host, not its code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

/** A key binding (its name, context and category are the options screen's) with its presses not yet consumed. */
public class KeyMapping {
    private final String name, category;
    final int key;
    int clickCount; // presses queued by Minecraft.pressKey and not yet consumed

    /**
     * The context and type are dropped; Forge's binding keeps both.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String m_90860_() { return name; } // getName: the translation key

    public String m_90858_() { return category; } // getCategory: the translation key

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
