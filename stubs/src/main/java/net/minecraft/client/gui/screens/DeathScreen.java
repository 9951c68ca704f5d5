// Stand-in for Minecraft's DeathScreen (host, not its code).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The "You Died!" screen with its respawn (spectate when hardcore) and title-screen buttons. */
public class DeathScreen extends Screen {
    public DeathScreen(boolean hardcore) {
        m_6702_().add(new Button(Component.m_237115_(hardcore ? "deathScreen.spectate" : "deathScreen.respawn")));
        m_6702_().add(new Button(Component.m_237115_("deathScreen.titleScreen")));
    }
}
