// Stand-in for Minecraft's Button (host, not its code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** A labelled button that runs its action when pressed. */
public class Button implements GuiEventListener {
    private Component message;
    private final Runnable onPress;

    public Button(Component message, Runnable onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public Component m_6035_() { return message; } // getMessage

    public void m_93666_(Component message) { this.message = message; } // setMessage

    public void m_5691_() { onPress.run(); } // onPress
}
