// Stand-in for Minecraft's ServerPlayer (host, not its code).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerPlayer extends Player {
    private static final Logger LOG = LoggerFactory.getLogger("ServerPlayer");
    public final MinecraftServer f_8924_; // server
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this); // gameMode
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection
    /** Chat, action bar, title and subtitle lines this player received, in order. */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    /** setGameMode: PlayerChangeGameModeEvent first; cancelled or unchanged gives false. */
    public boolean m_143403_(GameType mode) {
        return !MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, mode))
                && f_8941_.changeGameModeForPlayer(mode);
    }

    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; } // isCreative
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; } // isSpectator

    public void m_9174_(int levels) { f_36078_ = levels; } // setExperienceLevels

    /** teleportTo(level, x, y, z, yaw, pitch); another level takes the player over and posts the dimension change. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        boolean newLevel = level != m_9236_();
        if (newLevel) {
            m_284548_().removePlayerImmediately(this);
            setLevel(level);
        }
        m_7678_(x, y, z, yaw, pitch);
        if (!newLevel) return;
        level.m_7967_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        f_8924_.m_6846_().startTracking(this);
    }

    /** die: unless a listener kept it alive, the death message goes to everyone and the inventory drops. */
    @Override
    public void die(DamageSource source) {
        boolean wasDead = dead;
        super.die(source);
        if (wasDead || !dead) return;
        Component msg = m_21231_().m_19293_();
        // Sent regardless of the showDeathMessages rule, which Minecraft checks first.
        for (ServerPlayer p : f_8924_.m_6846_().m_11314_()) p.m_213846_(msg);
        if (!m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) m_150109_().m_36071_();
    }

    public void m_213846_(Component msg) { receive("chat", msg); } // sendSystemMessage

    public void m_5661_(Component msg, boolean actionBar) { receive(actionBar ? "action bar" : "chat", msg); } // displayClientMessage

    /** Keeps and logs a line shown to this player. */
    public void receive(String kind, Component msg) {
        messages.add(msg);
        LOG.info("[{} -> {}] {}", kind, m_36316_().getName(), msg.getString());
    }
}
