// Stand-in for Minecraft's DeathScreen (host, not its code).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The "You Died!" screen: respawn (spectate when hardcore) and back to the title screen. */
public class DeathScreen extends Screen {
    public DeathScreen(boolean hardcore) {
        // The buttons are added in the constructor here; Minecraft adds them in init, once the
        // screen is sized.
        m_6702_().add(new Button(Component.m_237115_(hardcore ? "deathScreen.spectate" : "deathScreen.respawn"),
                () -> Minecraft.m_91087_().f_91074_.m_7583_()));
        m_6702_().add(new Button(Component.m_237115_("deathScreen.titleScreen"), () -> Minecraft.m_91087_().disconnect()));
    }
}
