// Stand-in for Minecraft's ServerPlayerGameMode (host, not its code).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public GameType m_9290_() { return gameMode; } // getGameModeForPlayer

    /** changeGameModeForPlayer: false when already in that mode; abilities follow the mode. */
    public boolean changeGameModeForPlayer(GameType mode) {
        if (mode == gameMode) return false;
        // No previous mode is kept, unlike Minecraft.
        gameMode = mode;
        Abilities a = player.m_150110_();
        a.f_35936_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        a.f_35937_ = mode == GameType.CREATIVE;
        a.f_35935_ = mode == GameType.SPECTATOR || (a.f_35936_ && a.f_35935_);
        player.m_6885_();
        return true;
    }
}
