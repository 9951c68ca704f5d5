package com.lanbelix.soul;

import com.lanbelix.VesselsConfig;
import com.lanbelix.entity.SoulShardEntity;
import com.lanbelix.item.SoulShardItem;
import com.lanbelix.network.Net;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.util.Fx;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

/** Death without a vessel. A player who dies a true death becomes a ghost in
 *  spectator mode; their Soul Shard must be put into a valid vessel to call
 *  them back. */
public final class Ghosts {

    public static boolean enabled() { return VesselsConfig.GHOSTS.get(); }

    /** A player has died a true death: record where, and if ghosts are enabled
     *  turn them into one and drop their Soul Shard. */
    public static void onTrueDeath(ServerPlayer player, DamageSource src) {
        SoulData data = SoulData.get(player.f_8924_);
        SoulRecord rec = data.of(player.m_20148_());
        // A true death clears any ritual, calamity and transit state, even when ghosts are off.
        rec.ritualTicks = -1;
        rec.calamityTicks = 0;
        rec.inTransit = false;
        // dying of old age in one's own body spends the soul
        if (Aging.isOldAge(src) && rec.form == null) rec.spent = true;
        rec.deathDim = player.m_9236_().m_46472_();
        rec.deathPos = player.m_20182_();
        data.m_77762_();
        // Being a ghost already means no second token and no second shard are made.
        if (!enabled() || rec.ghost) return;

        rec.ghost = true;
        // Each new token makes every older shard for this soul stale, so useShard crumbles it.
        rec.ghostToken = UUID.randomUUID();
        GameType mode = player.f_8941_.m_9290_();
        // Spectator is never stored as the return mode, so a revived ghost is never left in
        // spectator.
        rec.returnMode = mode == GameType.SPECTATOR ? GameType.SURVIVAL : mode;
        data.m_77762_();

        dropShard(player.m_284548_(), player.m_20182_(),
                player.m_20148_(), player.m_36316_().getName(), rec.ghostToken);

        Component msg = Component.m_237113_(player.m_36316_().getName() + "'s soul lingers as a ghost. Put their Soul Shard into a vessel to call them back.")
                .m_130940_(ChatFormatting.DARK_AQUA);
        for (ServerPlayer other : player.f_8924_.m_6846_().m_11314_())
            if (other != player) Fx.tell(other, msg);
    }

    /** Drop a Soul Shard bearing a soul at a place. */
    public static void dropShard(ServerLevel level, Vec3 at, UUID owner, String ownerName, UUID token) {
        // Keeps the shard at least one block above the world's minimum height, so a death in the
        // void still drops a shard that can be reached.
        double y = Math.max(at.f_82480_, level.m_141937_() + 1) + 0.5;
        ItemStack stack = SoulShardItem.of(owner, ownerName, token);
        SoulShardEntity shard = new SoulShardEntity(level, at.f_82479_, y, at.f_82481_, stack);
        shard.m_32010_(20); // short pickup delay
        level.m_7967_(shard);
        Fx.burst(level, ParticleTypes.f_123746_, new Vec3(at.f_82479_, y, at.f_82481_), 40, 0.4, 0.1);
        Fx.sound(level, at, SoundEvents.f_12404_, 2, 0.5f);
    }

    /** Respawn a ghost: spectator mode at the place of death. */
    public static void onRespawn(ServerPlayer player, SoulData data, SoulRecord rec) {
        if (!rec.ghost) return;
        ServerLevel level = rec.deathDim == null ? player.m_284548_() : player.f_8924_.m_129880_(rec.deathDim);
        // The death dimension may no longer be loaded; in that case fall back to the current
        // level.
        if (level == null) level = player.m_284548_();
        Vec3 at = rec.deathPos == null ? player.m_20182_() : rec.deathPos;
        double y = Math.max(at.f_82480_, level.m_141937_() + 2);

        player.m_143403_(GameType.SPECTATOR);
        player.m_8999_(level, at.f_82479_, y, at.f_82481_, player.m_146908_(), player.m_146909_());
        Fx.title(player, Fx.text("YOU ARE A GHOST", ChatFormatting.AQUA),
                Fx.text("your Soul Shard lies where you fell", ChatFormatting.GRAY), 10, 70, 20);
        Fx.tell(player, Fx.text("Your soul wanders. Another player must put your Soul Shard into a zombie, skeleton, villager, illager or hollow cyborg to bring you back.", ChatFormatting.DARK_AQUA));
        player.m_6330_(SoundEvents.f_12325_.m_203334_(), SoundSource.AMBIENT, 1, 0.6f);

        // a vessel is already waiting: enter it
        if (rec.vessel != null) Possession.enter(player, data, rec, false);
    }

    /** A player uses a Soul Shard on a living vessel: call the waiting ghost
     *  into it, or crumble a shard whose soul no longer wanders. */
    public static void useShard(ServerPlayer user, LivingEntity target, ItemStack shard) {
        // Returns before the shard is used up, so using it on something that isn't a vessel costs
        // nothing.
        if (Form.of(target.m_6095_()) == null || !target.m_6084_()) return; // invalid target: no consume
        UUID owner = SoulShardItem.owner(shard);
        UUID token = SoulShardItem.token(shard);
        String name = SoulShardItem.ownerName(shard);
        if (owner == null) {
            Fx.bar(user, Fx.text("This shard holds no soul.", ChatFormatting.RED));
            return;
        }
        if (Possession.ownerOf(target) != null) {
            Fx.bar(user, Fx.text("Another soul already dwells in this vessel.", ChatFormatting.RED));
            return;
        }

        SoulData data = SoulData.get(user.f_8924_);
        SoulRecord rec = data.peek(owner);
        ServerLevel level = user.m_284548_();

        // All three must hold: the owner is a ghost, the shard has a token, and the token matches
        // the current one; anything else is a stale shard.
        if (rec != null && rec.ghost && token != null && token.equals(rec.ghostToken)) {
            // call the ghost back into this vessel
            shard.m_41774_(1);
            // Clearing the token makes this shard, and any copy of it, unable to be used again.
            rec.ghostToken = null;
            Possession.bind(target, owner, name);
            rec.vessel = VesselLink.of(target);
            data.m_77762_();
            Vec3 to = target.m_20182_().m_82520_(0, target.m_20206_() * 0.6, 0);
            Fx.line(level, ParticleTypes.f_123746_, user.m_20182_().m_82520_(0, 1.2, 0), to, 0.3);
            Fx.burst(level, ParticleTypes.f_123789_, to, 50, 0.4, 0.2);
            Fx.sound(level, to, SoundEvents.f_12376_, 1.5f, 1f);
            // An owner who is offline gets the vessel link instead, and enters it on respawn or on
            // the next ghost tick.
            ServerPlayer ghost = user.f_8924_.m_6846_().m_11259_(owner);
            if (ghost != null && ghost.m_6084_() && rec.ghost) {
                Possession.enter(ghost, data, rec, false);
                Fx.bar(user, Fx.text("You call " + name + " back into the " + target.m_6095_().m_20676_().getString() + ".", ChatFormatting.AQUA));
            } else {
                Fx.bar(user, Fx.text(name + " will awaken in this body when they return.", ChatFormatting.AQUA));
            }
            return;
        }

        // the soul is not a waiting ghost or the shard is stale: it crumbles
        shard.m_41774_(1);
        Fx.burst(level, ParticleTypes.f_123762_, target.m_20182_().m_82520_(0, 1, 0), 20, 0.3, 0.02);
        Fx.sound(level, target.m_20182_(), SoundEvents.f_144242_, 1, 0.6f);
        Fx.bar(user, Fx.text("The shard crumbles: " + (name.isEmpty() ? "that soul" : name + "'s soul") + " no longer wanders.", ChatFormatting.GRAY));
    }

    /** A ghost ticks: keep spectating, enter a waiting vessel, show wisps. */
    public static void tick(ServerPlayer player, SoulData data, SoulRecord rec) {
        if (!rec.ghost || !player.m_6084_()) return;
        if (!player.m_5833_()) player.m_143403_(GameType.SPECTATOR); // can't be un-spectated while waiting
        // Enters the moment a vessel is linked, so the wisps stop showing.
        if (rec.vessel != null) { Possession.enter(player, data, rec, false); return; }
        player.m_284548_().m_8767_(ParticleTypes.f_123746_, player.m_20185_(),
                player.m_20186_() + 0.6, player.m_20189_(), 2, 0.2, 0.4, 0.2, 0.01);
        // Every 60 ticks, or 3 seconds.
        if (player.f_19797_ % 60 == 0)
            player.m_284548_().m_8767_(ParticleTypes.f_235898_, player.m_20185_(),
                    player.m_20186_() + 1.0, player.m_20189_(), 1, 0.1, 0.2, 0.1, 0);
    }

    /** Restore a ghost to life in place. */
    public static boolean adminRevive(ServerPlayer player) {
        SoulData data = SoulData.get(player.f_8924_);
        SoulRecord rec = data.of(player.m_20148_());
        if (!rec.ghost) return false;
        rec.ghost = false;
        rec.ghostToken = null;
        // A spent soul, one that died of old age, comes back at the starting age so it does not
        // die again at once.
        if (rec.spent) Aging.rejuvenate(rec);
        data.m_77762_();
        // leave spectator, then re-apply the form's traits
        player.m_143403_(rec.returnMode == GameType.SPECTATOR ? GameType.SURVIVAL : rec.returnMode);
        // The game mode is set first, because traits applied while still in spectator would not
        // hold.
        Traits.refresh(player, rec);
        player.m_21153_(player.m_21233_());
        player.m_36324_().m_38705_(20);
        Fx.burst(player.m_284548_(), ParticleTypes.f_123767_, player.m_20182_().m_82520_(0, 1, 0), 40, 0.4, 0.4);
        Fx.sound(player.m_284548_(), player.m_20182_(), SoundEvents.f_12513_, 1, 1);
        Fx.tell(player, Fx.text("You are alive again.", ChatFormatting.GOLD));
        Net.syncSoul(player, SoulSyncPacket.EVENT_NONE);
        return true;
    }

    /** A ghost may only spectate: block every other game-mode change for them. */
    public static boolean blocksGameMode(MinecraftServer server, ServerPlayer player, GameType want) {
        // Switching to spectator is always allowed, since ghosts themselves are put into that
        // mode.
        if (want == GameType.SPECTATOR) return false;
        SoulRecord rec = SoulData.get(server).peek(player.m_20148_());
        return rec != null && rec.ghost;
    }

    private Ghosts() { }
}
