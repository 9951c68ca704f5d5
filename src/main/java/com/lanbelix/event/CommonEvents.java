/*
 * Routes server-side Forge events into the mod's soul subsystems. Tick events drive possession,
 * sealing, rituals, traits, powers, aging and ghosts. Lifecycle events reset or refresh each
 * player's SoulRecord held in SoulData, then push it to clients through Net. Combat, targeting,
 * spawn and interaction events read that record to cancel or change vanilla behaviour. Records
 * come from of() where a handler uses them unconditionally, and from peek() with a null check
 * where it only reacts to existing state. Death is handled twice: at HIGH priority so possession
 * can cancel it, and at LOWEST for deaths that stand.
 */
package com.lanbelix.event;

import com.lanbelix.VesselsConfig;
import com.lanbelix.VesselsMod;
import com.lanbelix.command.VesselCommand;
import com.lanbelix.network.Net;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.registry.ModItems;
import com.lanbelix.seal.Powers;
import com.lanbelix.seal.Sealing;
import com.lanbelix.soul.Aging;
import com.lanbelix.soul.Combat;
import com.lanbelix.soul.Form;
import com.lanbelix.soul.Ghosts;
import com.lanbelix.soul.Possession;
import com.lanbelix.soul.Ritual;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;
import com.lanbelix.soul.SoulRecord;
import com.lanbelix.soul.Traits;
import com.lanbelix.util.Fx;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Server-side game logic. */
public final class CommonEvents {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both START and END phases, so handling only END runs each subsystem
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        // An exception from any step is logged instead of escaping the handler, and the remaining
        // steps of that tick are skipped.
        try {
            Possession.tickPending(server);
            Sealing.tick(server);
            // The modulo gates the slower possession pass to one call in every 20 counter values,
            // while pending possessions and sealing run on every tick.
            if (server.m_129921_() % 20 == 0) Possession.tickSecond(server);
            timeScale(server);
        } catch (Exception e) {
            VesselsMod.LOGGER.error("Vessels: error during server tick", e);
        }
    }

    /** Advances the overworld clock by the extra ticks of the configured time scale. */
    private static void timeScale(MinecraftServer server) {
        int scale = SoulData.get(server).timeScale;
        // A scale of 1 or less means normal speed, so zero or negative values add nothing.
        if (scale <= 1) return;
        var overworld = server.m_129783_();
        // Only scale - 1 is added on top of the normal single step; with scale 3, a value of 1000
        // becomes 1002 here.
        overworld.m_8615_(overworld.m_46468_() + (scale - 1));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // FakePlayer instances are skipped, so machine-driven players get no soul logic.
        if (!(event.player instanceof ServerPlayer p) || p instanceof FakePlayer) return;
        SoulData data = SoulData.get(p.f_8924_);
        SoulRecord rec = data.of(p.m_20148_());

        // The record lookup happens before this check, but dead players get no subsystem ticks.
        if (!p.m_6084_()) return;
        // Ghosts run only the ghost tick, once every 20 of their own ticks, and skip rituals,
        // traits, powers and aging.
        if (rec.ghost) {
            if (p.f_19797_ % 20 == 0) Ghosts.tick(p, data, rec);
            return;
        }
        // For living players the order is ritual, then traits, then powers on every tick, with
        // aging once every 20 ticks.
        Ritual.tick(p, rec);
        Traits.tick(p, rec);
        Powers.tick(p, rec);
        if (p.f_19797_ % 20 == 0) Aging.tickSecond(p, data, rec);
    }

    /** Possession may intercept the player's death. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeath(LivingDeathEvent event) {
        // A true result from onPlayerDeath means possession took over, so cancelling at HIGH
        // priority keeps the death from reaching default-priority listeners or onDeathFinal.
        if (event.getEntity() instanceof ServerPlayer p && !(p instanceof FakePlayer)
                && Possession.onPlayerDeath(p, event.getSource())) {
            event.setCanceled(true);
        }
    }

    /** Deaths that went through: players may turn into ghosts, other bodies release their possession. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeathFinal(LivingDeathEvent event) {
        LivingEntity e = event.getEntity();
        // The same level flag check appears in onConvert and onDetonate.
        if (e.m_9236_().f_46443_) return;
        // FakePlayers enter the first branch and are then ignored, so they neither become ghosts
        // nor reach onBodyDeath; Players that are not ServerPlayers skip both branches.
        if (e instanceof ServerPlayer p) {
            if (!(p instanceof FakePlayer)) Ghosts.onTrueDeath(p, event.getSource());
        } else if (!(e instanceof Player)) {
            Possession.onBodyDeath(e);
        }
    }

    /** Respawn: a fresh body, not a resurrected one. */
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        SoulData data = SoulData.get(p.f_8924_);
        SoulRecord rec = data.of(p.m_20148_());
        // Respawn clears the ritual and calamity counters, the transit flag and the last seen day
        // time; -1 is also what onLogin writes for ritualTicks and lastDayTime.
        rec.ritualTicks = -1;
        rec.calamityTicks = 0;
        rec.inTransit = false;
        rec.lastDayTime = -1;

        // Returning from the End keeps the same life, so dropping the borrowed form and the
        // rejuvenation below apply only to other respawns.
        if (!event.isEndConquered() && rec.form != null) {
            rec.form = null;
            rec.formLook = new CompoundTag();
            data.m_77762_();
            // Ghosts get no message, since they are not returning to flesh.
            if (!rec.ghost) Fx.tell(p, Fx.text("Your borrowed body perished. Your soul returns to its own flesh.",
                    ChatFormatting.GRAY));
        }
        // A living player whose record is spent is rejuvenated and told the new age, computed with
        // Aging.yearTicks().
        if (!event.isEndConquered() && !rec.ghost && rec.spent) {
            Aging.rejuvenate(rec);
            data.m_77762_();
            Fx.tell(p, Fx.text("You are born anew, aged " + rec.years(Aging.yearTicks()) + ".", ChatFormatting.GOLD));
        }
        // Traits, ghost state and the client copies are refreshed last, so they see the reset
        // record.
        Traits.refresh(p, rec);
        Ghosts.onRespawn(p, data, rec);
        Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
        Net.cooldowns(p, rec);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        SoulData data = SoulData.get(p.f_8924_);
        SoulRecord rec = data.of(p.m_20148_());
        // Like a respawn, login resets ritualTicks and lastDayTime, but unlike it keeps
        // calamityTicks, form and inTransit.
        rec.ritualTicks = -1;
        rec.lastDayTime = -1;
        // ensureBorn runs before the welcome text, which reads rec.years.
        Aging.ensureBorn(rec);
        Traits.refresh(p, rec);
        Net.cooldowns(p, rec);
        // A living ghost gets one immediate ghost tick rather than waiting for the next 20-tick
        // boundary.
        if (rec.ghost && p.m_6084_()) Ghosts.tick(p, data, rec);
        // welcomed is set before the message is sent, so each record is welcomed only once.
        if (!rec.welcomed) {
            rec.welcomed = true;
            data.m_77762_();
            welcome(p, rec);
        }
        Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
    }

    private static void welcome(ServerPlayer p, SoulRecord rec) {
        Fx.tell(p, Fx.text("--- Vessels & Incarnation ---", ChatFormatting.DARK_AQUA));
        // The aging and ghost lines depend on configuration; the shard line is always sent.
        if (VesselsConfig.AGING.get()) {
            Fx.tell(p, Fx.text("You are " + rec.years(Aging.yearTicks()) + " years old. Every day is a year, " +
                    "and at " + VesselsConfig.MAX_AGE.get() + " old age takes you.", ChatFormatting.GRAY));
        }
        if (Ghosts.enabled()) {
            Fx.tell(p, Fx.text("Die with no vessel and you become a ghost: another player must put your Soul Shard " +
                    "into a body to bring you back.", ChatFormatting.GRAY));
        }
        Fx.tell(p, Fx.text("Impart a piece of yourself into a zombie, skeleton, villager, illager or hollow " +
                "cyborg with a Consciousness Shard, and you will wake up in it instead of dying.", ChatFormatting.GRAY));
    }

    /** Ghosts may be barred from changing their game mode. */
    @SubscribeEvent
    public static void onChangeGameMode(PlayerEvent.PlayerChangeGameModeEvent event) {
        // The server is null-checked before it is handed to Ghosts.blocksGameMode.
        if (event.getEntity() instanceof ServerPlayer p && p.m_20194_() != null
                && Ghosts.blocksGameMode(p.m_20194_(), p, event.getNewGameMode())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        // Only an existing record is touched; the ritual and calamity counters are cleared at
        // logout, as on respawn.
        SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
        if (rec != null) {
            rec.ritualTicks = -1;
            rec.calamityTicks = 0;
        }
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
            // Traits are refreshed only when a record exists, but the client sync is sent
            // regardless.
            if (rec != null) Traits.refresh(p, rec);
            Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
        }
    }

    /** Sends a player's soul state to other players who start tracking them. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // State is sent only for subjects with an existing record, and only when the viewer is a
        // ServerPlayer.
        if (event.getTarget() instanceof ServerPlayer subject
                && event.getEntity() instanceof ServerPlayer viewer
                && SoulData.get(subject.f_8924_).peek(subject.m_20148_()) != null) {
            Net.syncSoulTo(subject, viewer);
        }
    }

    /** Attacks the player's soul lets them ignore are cancelled. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p) || p instanceof FakePlayer) return;
        SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
        // At HIGH priority the attack is cancelled before default-priority listeners see it.
        if (rec != null && Combat.ignores(p, rec, event.getSource())) event.setCanceled(true);
    }

    /** Melee hits dealt directly by a player. */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // The handler continues only when both entities reported by the damage source are the same
        // ServerPlayer.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer p)
                || event.getSource().m_7640_() != p) return;
        SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
        if (rec != null) Combat.onMelee(p, rec, event.getEntity());
    }

    /** A sealed Wither or the wither skeleton form blocks the wither effect. */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        // Only the single effect compared here is considered; every other effect passes through.
        if (event.getEffectInstance().m_19544_() != MobEffects.f_19615_) return;
        SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
        if (rec != null && (rec.sealed == SealedBoss.WITHER || rec.form() == Form.WITHER_SKELETON)) {
            // DENY on the Applicable event keeps the effect from being added.
            event.setResult(Event.Result.DENY);
        }
    }

    /** Possessed bodies never target their owner; kin only once the player has hurt them. */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewTarget() instanceof ServerPlayer p)) return;
        LivingEntity mob = event.getEntity();
        // Calling equals on the player's UUID means a null owner from ownerOf cannot throw.
        if (p.m_20148_().equals(Possession.ownerOf(mob))) {
            event.setCanceled(true);
            return;
        }
        // Players without a record are targeted normally; kin are held back unless mob.m_21188_()
        // is this player.
        SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
        if (rec != null && Combat.isKin(mob, rec) && mob.m_21188_() != p) event.setCanceled(true);
    }

    /** Possession checks on spawn, boss sealing hooks and arrows newly shot by players. */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        Entity e = event.getEntity();
        // A true result from Possession.onJoin cancels the spawn and skips both the boss and arrow
        // hooks.
        if (Possession.onJoin(e, level)) {
            event.setCanceled(true);
            return;
        }
        if (e instanceof EnderDragon
                || e instanceof WitherBoss) {
            Sealing.onJoin(e);
        }
        // loadedFromDisk excludes arrows reloaded with chunks, so Combat.onArrow runs only on
        // arrows entering the level fresh.
        if (e instanceof AbstractArrow arrow
                && !event.loadedFromDisk()
                && arrow.m_19749_() instanceof ServerPlayer p) {
            SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
            if (rec != null) Combat.onArrow(arrow, rec);
        }
    }

    @SubscribeEvent
    public static void onConvert(LivingConversionEvent.Post event) {
        if (!event.getEntity().m_9236_().f_46443_) {
            Possession.onConverted(event.getEntity(), event.getOutcome());
        }
    }

    @SubscribeEvent
    public static void onDetonate(ExplosionEvent.Detonate event) {
        if (!event.getLevel().f_46443_) Powers.onDetonate(event.getExplosion(), event.getAffectedEntities(), event.getAffectedBlocks());
    }

    /** Shard use on mobs with a known form, and sneaking with an empty hand to release a vessel. */
    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        // EntityInteract fires once per hand, and filtering to the main hand keeps a shard use
        // from running twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Player player = event.getEntity();
        Entity target = event.getTarget();

        // Shards work only on mobs whose type maps to a Form; the release path below accepts any
        // entity with this player as owner.
        if (target instanceof LivingEntity living && Form.of(target.m_6095_()) != null) {
            if (player.m_21205_().m_150930_(ModItems.CONSCIOUSNESS_SHARD.get())) {
                // Only the server side calls impart, but both sides cancel the event and set the
                // same result, so the click is consumed on each side.
                if (player instanceof ServerPlayer sp) Possession.impart(sp, living, player.m_21205_());
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
                return;
            }
            if (player.m_21205_().m_150930_(ModItems.SOUL_SHARD.get())) {
                if (player instanceof ServerPlayer sp) Ghosts.useShard(sp, living, player.m_21205_());
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
                return;
            }
        }

        //releasing needs sneaking with an empty main hand
        if (!player.m_6144_() || !player.m_21205_().m_41619_()) return;
        UUID owner = Possession.ownerOf(target);
        // A null or different owner returns without cancelling, so the normal interaction
        // proceeds.
        if (owner == null || !owner.equals(player.m_20148_())) return;

        if (player instanceof ServerPlayer sp) {
            SoulData data = SoulData.get(sp.f_8924_);
            SoulRecord rec = data.of(sp.m_20148_());
            // Release happens only when the record's vessel is this entity, yet once ownership
            // matches the event is cancelled either way, including on the client.
            if (rec.vessel != null && rec.vessel.entity.equals(target.m_20148_())) {
                Possession.release(sp.f_8924_, data, rec);
                Fx.tell(sp, Fx.text("You draw the piece of your consciousness back out of the " +
                        target.m_6095_().m_20676_().getString() + ".", ChatFormatting.GRAY));
                Net.syncSoul(sp, SoulSyncPacket.EVENT_NONE);
            }
        }
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        VesselCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Seals are released while the server is still available, then Possession.reset() runs
        // without it.
        Sealing.releaseAll(event.getServer());
        Possession.reset();
    }

    /**
     * All handlers are static, so the class is never instantiated.
     */
    private CommonEvents() {}
}
