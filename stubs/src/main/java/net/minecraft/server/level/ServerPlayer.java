// Stand-in for Minecraft's ServerPlayer (host, not its code).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerPlayer extends Player {
    private static final Logger LOG = LoggerFactory.getLogger("ServerPlayer");
    public final MinecraftServer f_8924_; // server
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this); // gameMode
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    public boolean m_143403_(GameType mode) { return f_8941_.m_143473_(mode); } // setGameMode
    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; } // isCreative
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; } // isSpectator

    public void m_9174_(int levels) { f_36078_ = levels; } // setExperienceLevels

    /** teleportTo(level, x, y, z, yaw, pitch); a different level takes the player over. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        boolean newLevel = level != m_9236_();
        if (newLevel) {
            m_284548_().m_143261_(this); // removePlayerImmediately: out of this level, still in the game
            m_284535_(level);
        }
        m_7678_(x, y, z, yaw, pitch);
        if (newLevel) level.m_7967_(this);
    }

    public void m_213846_(Component msg) { LOG.info("[chat -> {}] {}", m_36316_().getName(), msg.getString()); } // sendSystemMessage

    public void m_5661_(Component msg, boolean actionBar) { // displayClientMessage
        LOG.info("[{} -> {}] {}", actionBar ? "action bar" : "chat", m_36316_().getName(), msg.getString());
    }
}
