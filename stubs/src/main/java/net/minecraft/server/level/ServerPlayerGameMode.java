// Stand-in for Minecraft's ServerPlayerGameMode (host, not its code).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_; // player
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.f_9245_ = player; }

    public GameType m_9290_() { return gameMode; } // getGameModeForPlayer

    /** changeGameModeForPlayer: false when already in that mode; abilities follow the mode. */
    public boolean m_143473_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        Abilities a = f_9245_.m_150110_();
        a.f_35936_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        a.f_35937_ = mode == GameType.CREATIVE;
        a.f_35935_ = mode == GameType.SPECTATOR || (a.f_35936_ && a.f_35935_);
        f_9245_.m_6885_();
        return true;
    }
}
