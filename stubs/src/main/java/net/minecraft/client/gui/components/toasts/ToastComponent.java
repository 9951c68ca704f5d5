// Stand-in for Minecraft's ToastComponent (host, not its code).
package net.minecraft.client.gui.components.toasts;

/** The pop-up toasts; none are shown here. */
public class ToastComponent {
    public void m_94919_() { // clear
    }
}
