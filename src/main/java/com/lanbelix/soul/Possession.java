package com.lanbelix.soul;

import com.lanbelix.VesselsConfig;
import com.lanbelix.entity.HollowCyborg;
import com.lanbelix.network.Net;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.util.Fx;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

/**
 * Transferring and severing the tie between a player's soul and their vessel.
 *
 * The bond lives on two sides: in the {@link SoulRecord} (authoritative) and
 * on the body itself, in a few persistent NBT tags, so joins, deaths and
 * conversions can be matched from the body alone.
 *
 * <h3>Death handling</h3>
 * When a player with a living vessel dies, they are kept alive at one health
 * and the soul transfer is deferred to the next server tick, where the player
 * is moved into the body.
 */
public final class Possession {

    /** Entity persistent-data key: owner UUID. */
    public static final String OWNER_TAG = "VesselsOwner";
    /** Entity persistent-data key: owner name at the time of possession. */
    public static final String OWNER_NAME_TAG = "VesselsOwnerName";

    /** Players killed this tick whose souls must move into their bodies. */
    private static final Set<UUID> PENDING = new LinkedHashSet<>();

    /**
     * Static holder only; all state lives in SoulData and the PENDING queue.
     */
    private Possession() {
    }

    // --- body side ---------------------------------------------------------

    /** The owner of a living body, or null if it is not possessed. */
    @Nullable
    public static UUID ownerOf(Entity e) {
        // Only living entities of a possessable form can carry the owner tag; anything else reads
        // as unowned even if stale tags remain.
        if (!(e instanceof LivingEntity) || Form.of(e.m_6095_()) == null) {
            return null;
        }
        CompoundTag t = e.getPersistentData();
        return t.m_128403_(OWNER_TAG) ? t.m_128342_(OWNER_TAG) : null;
    }

    /**
     * Pour a piece of the player's soul into a body: pay the level cost,
     * release any old vessel, possess, and consume one piece-of-self item.
     */
    public static void impart(ServerPlayer p, LivingEntity target, ItemStack shard) {
        Form form = Form.of(target.m_6095_());
        if (form == null) {
            Fx.bar(p, Fx.text("This creature cannot bear a piece of your consciousness.",
                    ChatFormatting.RED));
            return;
        }
        if (!target.m_6084_()) {
            return;
        }
        UUID owner = ownerOf(target);
        if (owner != null) {
            Fx.bar(p, Fx.text(owner.equals(p.m_20148_())
                    ? "This vessel already holds a piece of you."
                    : "Another soul already dwells in this vessel.", ChatFormatting.RED));
            return;
        }

        SoulData data = SoulData.get(p.f_8924_);
        SoulRecord rec = data.of(p.m_20148_());
        // Refuse while a ritual runs or a death transfer is queued, so the vessel link cannot
        // change under either one.
        if (rec.inRitual() || rec.inTransit) {
            return;
        }

        int cost = VesselsConfig.IMPART_LEVEL_COST.get();
        boolean creative = p.m_150110_().f_35937_;
        // Creative players skip both the level check and the payment below.
        if (!creative && p.f_36078_ < cost) {
            Fx.bar(p, Fx.text("Splitting your consciousness takes " + cost
                    + " levels of experience.", ChatFormatting.RED));
            return;
        }

        // An existing vessel is abandoned first.
        if (rec.vessel != null) {
            String old = rec.vessel.type.m_135815_().replace('_', ' ');
            release(p.f_8924_, data, rec);
            Fx.tell(p, Fx.text("The piece of you in your old vessel (" + old
                    + ") returns to you.", ChatFormatting.GRAY));
        }

        if (!creative) {
            // Levels and the shard are taken only after every refusal check has passed, so a
            // refused impart costs nothing.
            p.m_6749_(-cost);
            shard.m_41774_(1);
        }

        // The body tags are written before the record link, and both before saving; onJoin and
        // onBodyDeath match the body to the record by UUID, so the two sides must agree.
        bind(target, p.m_20148_(), p.m_36316_().getName());
        rec.vessel = VesselLink.of(target);
        data.m_77762_();

        ServerLevel level = p.m_284548_();
        Vec3 from = p.m_20182_().m_82520_(0, p.m_20206_() * 0.6, 0);
        Vec3 to = target.m_20182_().m_82520_(0, target.m_20206_() * 0.6, 0);
        Fx.line(level, ParticleTypes.f_123746_, from, to, 0.35);
        Fx.burst(level, ParticleTypes.f_123809_, to, 40, 0.5, 0.6);
        Fx.ring(level, ParticleTypes.f_123745_, target.m_20182_().m_82520_(0, 0.1, 0), 1.0, 16);
        Fx.sound(level, to, SoundEvents.f_12404_, 1.6f, 0.8f);
        Fx.sound(level, to, form == Form.CYBORG ? SoundEvents.f_11736_
                : SoundEvents.f_11739_, 1.0f, 1.3f);

        Fx.tell(p, Fx.text("A piece of your consciousness now dwells in this ", ChatFormatting.DARK_AQUA)
                .m_7220_(form.displayName().m_6881_().m_130940_(ChatFormatting.AQUA))
                .m_7220_(Fx.text(". If you die, you will awaken inside it.", ChatFormatting.DARK_AQUA)));
        // The plain state refresh used after vessel changes.
        Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
    }

    /** Mark a body as somebody's vessel. */
    static void bind(LivingEntity body, UUID owner, String ownerName) {
        CompoundTag t = body.getPersistentData();
        t.m_128362_(OWNER_TAG, owner);
        t.m_128359_(OWNER_NAME_TAG, ownerName);
        if (body instanceof Mob mob) {
            // Shed whatever it was doing; it now belongs to its owner.
            mob.m_21530_();
            mob.m_6710_(null);
            mob.m_21561_(false);
            mob.m_21573_().m_26573_();
            mob.m_21557_(true); // switch its AI off
        }
        if (body instanceof HollowCyborg cyborg) {
            cyborg.setOwner(owner);
        }
        body.m_20095_(); // put out any fire
    }

    /** Strip the possession tags from a body and return it to the wild. */
    static void unbind(Entity body) {
        CompoundTag t = body.getPersistentData();
        t.m_128473_(OWNER_TAG);
        t.m_128473_(OWNER_NAME_TAG);
        if (body instanceof Mob mob) {
            // Only the AI flag is restored; cleared targets and paths stay cleared.
            mob.m_21557_(false);
        }
        if (body instanceof HollowCyborg cyborg) {
            cyborg.setOwner(null);
        }
    }

    /** Give up a vessel (manual severing or loss of the body). */
    public static void release(MinecraftServer server, SoulData data, SoulRecord rec) {
        VesselLink link = rec.vessel;
        if (link == null) {
            return;
        }
        // The record is cleared even if the body cannot be found, so a vessel in an unloaded or
        // missing dimension never blocks a new impart.
        rec.vessel = null;
        data.m_77762_();
        ServerLevel level = server.m_129880_(link.dim);
        // An unloaded body keeps its tags; onJoin untags it when it loads, because no record
        // points at it any more.
        Entity body = level == null ? null : level.m_8791_(link.entity);
        if (body != null) {
            unbind(body);
        }
    }

    // --- death -------------------------------------------------------------

    /**
     * Intercept a player death. Returns true if the death is ours to handle:
     * if their soul has a vessel the player is kept alive and moved into it on
     * the next tick.
     */
    public static boolean onPlayerDeath(ServerPlayer p, DamageSource source) {
        SoulData data = SoulData.get(p.f_8924_);
        SoulRecord rec = data.peek(p.m_20148_());
        if (rec == null) {
            return false; // no tracked data: plain vanilla death
        }
        // A second death in the same tick, before tickPending runs, must not reach vanilla death
        // handling.
        if (rec.inTransit) {
            // A transfer is already pending: keep the player alive until it runs.
            p.m_21153_(1.0f);
            return true;
        }
        VesselLink link = rec.vessel;
        if (link == null) {
            return false;
        }

        ServerLevel level = p.f_8924_.m_129880_(link.dim);
        Entity body = level == null ? null : level.m_8791_(link.entity);
        // A null body with a loaded level still proceeds: the body may simply be in an unloaded
        // chunk, and enter falls back to the stored position.
        if (level == null || (body != null && !body.m_6084_())) {
            // The vessel is unreachable or already dead: plain death, and the
            // link is dropped.
            rec.vessel = null;
            data.m_77762_();
            return false;
        }

        // Dying of old age in one's own body (form null) marks the soul spent; the ritual later
        // rejuvenates a spent soul.
        if (Aging.isOldAge(source) && rec.form == null) {
            rec.spent = true; // waking here was this life's last strength
        }
        rec.inTransit = true;
        // -1 stops any running ritual so it cannot complete mid-transfer.
        rec.ritualTicks = -1;
        p.m_21153_(1.0f);
        // The move is deferred because teleporting and resetting the player inside the death event
        // is not done here; the player is held at one health until then.
        PENDING.add(p.m_20148_());
        return true;
    }

    /** Move queued players' souls into their vessels. */
    public static void tickPending(MinecraftServer server) {
        if (PENDING.isEmpty()) {
            return;
        }
        // Copy then clear, so entries added while the loop runs go to the next tick and are not
        // lost or concurrently modified.
        List<UUID> ids = new ArrayList<>(PENDING);
        PENDING.clear();
        for (UUID id : ids) {
            ServerPlayer p = server.m_6846_().m_11259_(id);
            SoulData data = SoulData.get(server);
            SoulRecord rec = data.peek(id);
            if (rec == null) {
                continue;
            }
            if (p == null) {
                // Clearing inTransit lets the vessel link survive for a later login; the player is
                // not killed here.
                rec.inTransit = false; // player is offline
                continue;
            }
            enter(p, data, rec, true);
        }
    }

    /**
     * Move the player's soul into its vessel body. Works whether the player is
     * dead (death transfer) or alive. The body is destroyed.
     */
    public static void enter(ServerPlayer p, SoulData data, SoulRecord rec, boolean fromDeath) {
        // Cleared first so every return path below leaves the soul out of transit.
        rec.inTransit = false;
        VesselLink link = rec.vessel;
        ServerLevel level = link == null ? null : p.f_8924_.m_129880_(link.dim);
        if (link == null || level == null) {
            if (fromDeath) {
                // Kill the held-alive player only when called from a death; a living caller just
                // keeps their current state.
                p.m_6074_(); // nowhere left to wake up: plain death
            }
            return;
        }

        Entity body = level.m_8791_(link.entity);
        // The body may be in an unloaded chunk; the last recorded position and yaw stand in for
        // it.
        Vec3 at = body != null ? body.m_20182_() : link.pos;
        float yaw = body != null ? body.m_146908_() : link.yaw;

        Form form = Form.byId(link.type);

        ServerLevel fromLevel = p.m_284548_();
        Vec3 fromPos = p.m_20182_();
        if (fromDeath) {
            // Drop the inventory where the player fell, unless keepInventory is on.
            if (VesselsConfig.DROP_ITEMS_ON_POSSESSION.get()
                    && !fromLevel.m_46469_().m_46207_(GameRules.f_46133_)) {
                p.m_150109_().m_36071_();
            }
            Fx.burst(fromLevel, ParticleTypes.f_123746_, fromPos.m_82520_(0, 1, 0), 30, 0.3, 0.08);
            Fx.burst(fromLevel, ParticleTypes.f_123745_, fromPos.m_82520_(0, 0.5, 0), 20, 0.4, 0.02);
            Fx.sound(fromLevel, fromPos, SoundEvents.f_12404_, 2.0f, 0.6f);
        } else {
            // Leaving the ghost state: the exile is over, and the game mode
            // comes back with it.
            rec.ghost = false;
            rec.ghostToken = null;
            Fx.burst(fromLevel, ParticleTypes.f_123746_, fromPos.m_82520_(0, 1, 0), 25, 0.3, 0.1);
            Fx.sound(fromLevel, fromPos, SoundEvents.f_12404_, 1.5f, 1.2f);
            // Spectator is never restored; a ghost that came back from spectator lands in
            // survival.
            p.m_143403_(rec.returnMode == GameType.SPECTATOR ? GameType.SURVIVAL : rec.returnMode);
        }

        // Destroy the old body outright: no death, no drops.
        if (body != null) {
            body.m_146870_();
        } else {
            // The unloaded body cannot be removed now, so its UUID is remembered and onJoin
            // discards it on load instead of leaving a second copy.
            data.consumedVessels.add(link.entity); // so a chunk-load cannot pull a duplicate
        }
        rec.vessel = null;
        // The form comes from the link, not from the body, so it still works when the body is
        // unloaded.
        rec.form = link.type;
        rec.formLook = link.look.m_6426_();
        data.m_77762_();

        // Reset the player's state, then move them into the body.
        p.m_8127_();
        p.m_21219_();
        p.m_20095_();
        p.m_20301_(p.m_6062_());
        p.m_183634_();
        p.m_20256_(Vec3.f_82478_);
        p.m_8999_(level, at.f_82479_, at.f_82480_, at.f_82481_, yaw, p.m_146909_());
        Traits.refresh(p, rec);
        p.m_21153_(p.m_21233_());
        // Food is raised to at least 10 but never lowered.
        if (p.m_36324_().m_38702_() < 10) {
            p.m_36324_().m_38705_(10);
        }
        // 60 ticks = 3 s of the effect at amplifier 4, with particles hidden and the icon shown.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 4, false, false, true));

        Vec3 mid = at.m_82520_(0, 1, 0);
        Fx.burst(level, ParticleTypes.f_123789_, mid, 60, 0.4, 0.15);
        Fx.burst(level, ParticleTypes.f_123746_, mid, 25, 0.35, 0.05);
        if (form != null) {
            Fx.burst(level, new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(form.material())),
                    mid, 24, 0.3, 0.1);
        }
        Fx.sound(level, at, form == Form.CYBORG ? SoundEvents.f_11739_ : SoundEvents.f_12616_,
                1.5f, 0.9f);
        Fx.sound(level, at, SoundEvents.f_12326_, 1.0f, 1.2f);

        Component name = form != null ? form.displayName()
                : Component.m_237113_(link.type.m_135815_());
        Fx.title(p, Fx.text("AWAKENED", ChatFormatting.DARK_AQUA),
                Fx.text("your soul now wears a ", ChatFormatting.GRAY)
                        .m_7220_(name.m_6881_().m_130940_(ChatFormatting.AQUA)),
                5, 50, 20);
        Fx.tell(p, Fx.text(fromDeath
                ? "Your body died. You awaken inside your vessel: "
                : "Your soul is called back out of the dark. You awaken inside a ", ChatFormatting.DARK_AQUA)
                .m_7220_(name.m_6881_().m_130940_(ChatFormatting.AQUA)));
        if (form != null) {
            for (String line : form.traits()) {
                Fx.tell(p, Fx.text("  - " + line, ChatFormatting.GRAY));
            }
        }
        Fx.tell(p, Fx.text("Read the Tome of Resurrection to return to your own body.", ChatFormatting.DARK_GRAY));
        Net.syncSoul(p, SoulSyncPacket.EVENT_AWAKENED);
    }

    // --- body side: death, conversion, join --------------------------------

    /** A possessed body died. */
    public static void onBodyDeath(LivingEntity body) {
        UUID owner = ownerOf(body);
        if (owner == null || body.m_20194_() == null) {
            return;
        }
        SoulData data = SoulData.get(body.m_20194_());
        SoulRecord rec = data.peek(owner);
        // The tag may name an owner whose record now points at another body; such a body's death
        // must not clear the real link.
        if (rec == null || rec.vessel == null || !rec.vessel.entity.equals(body.m_20148_())) {
            return; // stale tag
        }
        rec.vessel = null;
        data.m_77762_();

        // A ghost's vessel leaves a shard behind where it fell.
        if (rec.ghost && body.m_9236_() instanceof ServerLevel level) {
            // A fresh token invalidates any earlier shard for this ghost; only the newest dropped
            // shard carries the current token.
            rec.ghostToken = UUID.randomUUID();
            String name = body.getPersistentData().m_128461_(OWNER_NAME_TAG);
            Ghosts.dropShard(level, body.m_20182_(), owner, name, rec.ghostToken);
        }

        ServerPlayer p = body.m_20194_().m_6846_().m_11259_(owner);
        if (p != null) {
            Fx.tell(p, Fx.text("You feel a piece of yourself die: your vessel (", ChatFormatting.RED)
                    .m_7220_(body.m_6095_().m_20676_())
                    .m_7220_(Fx.text(") was destroyed.", ChatFormatting.RED)));
            p.m_6330_(SoundEvents.f_12404_, SoundSource.PLAYERS, 1.0f, 0.5f);
            // Sync the soul state right away.
            Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
        }
    }

    /** A possessed body converted into another entity. */
    public static void onConverted(LivingEntity from, LivingEntity to) {
        UUID owner = ownerOf(from);
        if (owner == null || from.m_20194_() == null) {
            return;
        }
        SoulData data = SoulData.get(from.m_20194_());
        SoulRecord rec = data.peek(owner);
        if (rec == null || rec.vessel == null || !rec.vessel.entity.equals(from.m_20148_())) {
            return;
        }
        ServerPlayer p = from.m_20194_().m_6846_().m_11259_(owner);
        // A conversion to another possessable form keeps the soul in place; the new entity gets a
        // new UUID, so the link is rebuilt from it.
        if (Form.of(to.m_6095_()) != null) {
            // The vessel identity moves to the new body.
            String name = from.getPersistentData().m_128461_(OWNER_NAME_TAG);
            bind(to, owner, name);
            rec.vessel = VesselLink.of(to);
            if (p != null) {
                Fx.tell(p, Fx.text("Your vessel has become a ", ChatFormatting.DARK_AQUA)
                        .m_7220_(to.m_6095_().m_20676_().m_6881_().m_130940_(ChatFormatting.AQUA))
                        .m_130946_("."));
            }
        } else {
            rec.vessel = null; // became something non-possessable
            if (p != null) {
                Fx.tell(p, Fx.text("Your vessel changed into something that cannot hold you.",
                        ChatFormatting.RED));
            }
        }
        data.m_77762_();
        if (p != null) {
            Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
        }
    }

    /**
     * A possessable entity is loading. Either consume a vessel that was
     * already taken over, or reconcile the vessel's coordinates.
     *
     * @return true if the entity must be discarded.
     */
    public static boolean onJoin(Entity e, ServerLevel level) {
        if (!(e instanceof LivingEntity) || Form.of(e.m_6095_()) == null) {
            return false;
        }
        SoulData data = SoulData.get(level.m_7654_());
        // A body consumed while unloaded is discarded on its first load; removing its UUID keeps
        // the set from growing.
        if (data.consumedVessels.remove(e.m_20148_())) {
            data.m_77762_();
            return true;
        }
        UUID owner = ownerOf(e);
        if (owner == null) {
            return false;
        }
        SoulRecord rec = data.peek(owner);
        // Tags without a matching record are stripped so the body is freed and ownerOf stops
        // reporting an owner.
        if (rec == null || rec.vessel == null || !rec.vessel.entity.equals(e.m_20148_())) {
            // No record links to this body: it is no longer anyone's vessel.
            unbind(e);
            return false;
        }
        // The body may have been carried across dimensions while unloaded, so both dimension and
        // position are refreshed.
        rec.vessel.dim = level.m_46472_();
        rec.vessel.pos = e.m_20182_();
        data.m_77762_();
        return false;
    }

    // --- per-second upkeep -------------------------------------------------

    /** Keep possessed bodies in check and note when they have vanished. */
    public static void tickSecond(MinecraftServer server) {
        SoulData data = SoulData.get(server);
        for (SoulRecord rec : data.players.values()) {
            VesselLink link = rec.vessel;
            if (link == null) {
                continue;
            }
            ServerLevel level = server.m_129880_(link.dim);
            if (level == null) {
                continue;
            }
            Entity body = level.m_8791_(link.entity);
            if (body == null) {
                // An unloaded chunk is not evidence an entity vanished - only
                // a confirmed-loaded, confirmed-empty chunk is.
                if (level.m_143340_(BlockPos.m_274446_(link.pos))) {
                    // Five consecutive misses (about 5 seconds at one call per second) in a loaded
                    // chunk before the vessel counts as vanished.
                    if (++rec.missingChecks >= 5) {
                        vanished(server, data, rec);
                    }
                } else {
                    // Any unloaded check resets the count, so only five loaded misses in a row can
                    // trigger it.
                    rec.missingChecks = 0;
                }
                continue;
            }
            rec.missingChecks = 0;
            if (!body.m_6084_()) {
                continue; // death is handled as an event
            }
            // 1.0e-4 is squared distance, i.e. about 0.01 blocks, so tiny jitter does not mark the
            // data dirty every second.
            if (body.m_20182_().m_82557_(link.pos) > 1.0e-4) {
                link.pos = body.m_20182_();
                link.yaw = body.m_146908_();
                data.m_77762_();
            }
            // Reapplied each second in case something turned the AI back on.
            if (body instanceof Mob mob && !mob.m_21525_()) {
                mob.m_21557_(true);
            }
            // Fire is put out only outside lava; a body in lava keeps burning.
            if (body.m_6060_() && !body.m_20077_()) {
                body.m_20095_();
            }
            level.m_8767_(ParticleTypes.f_123746_, body.m_20185_(),
                    body.m_20186_() + body.m_20206_() * 0.85,
                    body.m_20189_(), 1, 0.2, 0.25, 0.2, 0.01);
        }
    }

    /** The vessel no longer exists anywhere we can find it. */
    private static void vanished(MinecraftServer server, SoulData data, SoulRecord rec) {
        rec.vessel = null;
        rec.missingChecks = 0;
        data.m_77762_();
        ServerPlayer p = server.m_6846_().m_11259_(rec.id);
        if (p != null) {
            Fx.tell(p, Fx.text("Your vessel is gone from the world. The piece of you inside it is lost.",
                    ChatFormatting.RED));
            Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
        }
    }

    /** Clear all pending transfers. */
    public static void reset() {
        PENDING.clear();
    }
}
