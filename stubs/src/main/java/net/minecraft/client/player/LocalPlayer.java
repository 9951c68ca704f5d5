// Stand-in for Minecraft's LocalPlayer (host, not its code).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

/** The player this client plays as. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public void m_7583_() { // respawn: asks the server to respawn this player
        // The integrated game answers it (host's loop).
    }
}
