// Stand-in for Minecraft's PlayerList (host, not its code).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The players online. Players join and respawn at the overworld's spawn. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; } // getPlayers

    @Nullable
    public ServerPlayer m_11259_(UUID uuid) { // getPlayer
        for (ServerPlayer p : players) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public ServerPlayer join(GameProfile profile) {
        ServerPlayer p = new ServerPlayer(server, server.m_129783_(), profile);
        return enter(p, new PlayerEvent.PlayerLoggedInEvent(p));
    }

    public void leave(ServerPlayer p) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        players.remove(p);
        p.m_284548_().removePlayerImmediately(p);
    }

    /** A new body for the same profile and game mode; keeps the inventory and levels when the rule or the end says so. */
    public ServerPlayer respawn(ServerPlayer old, boolean endConquered) {
        players.remove(old);
        old.m_284548_().removePlayerImmediately(old);
        // Always the overworld spawn; Minecraft uses the player's respawn point when set.
        ServerPlayer p = new ServerPlayer(server, server.m_129783_(), old.m_36316_());
        p.f_8941_.changeGameModeForPlayer(old.f_8941_.m_9290_());
        if (endConquered || server.m_129900_().m_46207_(GameRules.f_46133_)) {
            p.m_150109_().replaceWith(old.m_150109_());
            p.f_36078_ = old.f_36078_;
        }
        return enter(p, new PlayerEvent.PlayerRespawnEvent(p, endConquered));
    }

    private ServerPlayer enter(ServerPlayer p, PlayerEvent event) {
        p.m_284548_().m_7967_(p);
        players.add(p);
        MinecraftForge.EVENT_BUS.post(event);
        startTracking(p);
        return p;
    }

    /** The player and every other player in its level start seeing each other. */
    public void startTracking(ServerPlayer p) {
        for (ServerPlayer other : p.m_284548_().m_6907_()) {
            if (other == p) continue;
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, p));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, other));
        }
    }
}
