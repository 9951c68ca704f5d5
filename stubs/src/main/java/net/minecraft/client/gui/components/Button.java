// Stand-in for Minecraft's Button (host, not its code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** A labelled button. */
public class Button implements GuiEventListener {
    private Component message;

    public Button(Component message) {
        this.message = message;
    }

    public Component m_6035_() { return message; } // getMessage

    public void m_93666_(Component message) { this.message = message; } // setMessage
}
