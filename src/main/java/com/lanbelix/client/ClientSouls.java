package com.lanbelix.client;

import com.lanbelix.entity.HollowCyborg;
import com.lanbelix.network.CooldownPacket;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.registry.ModItems;
import com.lanbelix.soul.SealedBoss;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client cache of every synced soul, keyed by player UUID. It drives the camera during the
 * local player's rite, the transition effects, the disguises and the aura.
 */
public final class ClientSouls {

    /**
     * Mutable per-player view that apply() overwrites field by field from each sync packet.
     */
    public static final class Soul {
        /** Entity type id of the borrowed form, or null. */
        @Nullable public ResourceLocation form;
        /** Skin/variant tags streamed for the disguise. */
        public CompoundTag look = new CompoundTag();
        /** Boss sealed into this player's vessel, or null. */
        @Nullable public SealedBoss sealed;
        /** Vessel type, or null. */
        @Nullable public ResourceLocation vesselType;
        public boolean ghost;
        /**
         * These -1 and null defaults are what isEmpty tests; a soul holding only defaults is
         * evicted once its ghosts are off.
         */
        public int ageYears = -1;   // -1 = none
        public int maxAge = 100;
        public boolean ghostsEnabled = true;
        public boolean spent;
        // Where this player died, or null.
        @Nullable public BlockPos deathPos;
        // Client game-time the rite began (approximate, derived from the synced elapsed time),
        // or -1 when no rite is in progress.
        public long ritualStart = -1L;
        public int  ritualTotal  = 200;
        // Eased toward 1 while airborne and 0 otherwise; spreadO keeps the previous tick's value.
        public float spread, spreadO;
        /** Cached borrowed-form body, rebuilt when the form or look changes. */
        @Nullable LivingEntity disguise;

        public boolean inRitual() { return ritualStart >= 0; }

        boolean isEmpty() {
            // spent and deathPos are not checked; a soul whose ghosts are on is kept, so the death
            // screen can tell of the ghost to come even with ageing off.
            return form == null && sealed == null && vesselType == null && ritualStart < 0 && !ghost && ageYears < 0
                    && !ghostsEnabled;
        }
    }

    private static final Map<UUID, Soul> SOULS = new HashMap<>();

    /** Soul view for a player, or null if they have none. */
    @Nullable
    public static Soul get(UUID player) { return SOULS.get(player); }

    /**
     * Returns the live map, not a copy. Callers must not modify it while apply or tick may run.
     */
    public static Map<UUID, Soul> all() { return SOULS; }

    public static void clear() {
        SOULS.clear();
        // Restore the player's camera if cleared mid-rite, so third-person-front is not left
        // stuck.
        if (savedCamera != null) { Minecraft.m_91087_().f_91066_.m_92157_(savedCamera); savedCamera = null; }
    }

    public static void apply(SoulSyncPacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null) return;
        long now = level.m_46467_();

        // Read the old form and look before overwriting them, so a change can be detected.
        Soul s = SOULS.computeIfAbsent(msg.player(), k -> new Soul());
        // Rebuild the cached disguise if the look changed.
        if (!Objects.equals(s.form, msg.form()) || !s.look.equals(msg.look())) s.disguise = null;
        s.form = msg.form();
        s.look = msg.look();
        s.sealed = SealedBoss.byOrdinal(msg.sealed());
        s.vesselType = msg.vesselType();
        s.ghost = msg.ghost();
        s.ageYears = msg.ageYears();
        s.maxAge = msg.maxAge();
        s.ghostsEnabled = msg.ghostsEnabled();
        s.spent = msg.spent();
        s.deathPos = msg.deathPos();
        // The total is clamped to at least 1 so later progress divisions cannot divide by zero.
        s.ritualTotal = Math.max(1, msg.ritualTotal());
        // A negative elapsed time ends the rite. Otherwise the start is back-dated, e.g. elapsed
        // 50 at time 1000 gives start 950.
        s.ritualStart = msg.ritualElapsed() >= 0 ? now - msg.ritualElapsed() : -1L;

        Player player = level.m_46003_(msg.player());
        boolean self = mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(msg.player());

        // For the local player's own rite, switch to a front third-person camera, and restore
        // the previous camera when the rite ends.
        if (self) {
            // Save the camera only once per rite. Repeated syncs during the rite must not
            // overwrite the saved value with the forced front view.
            if (s.inRitual() && savedCamera == null) {
                savedCamera = mc.f_91066_.m_92176_();
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
            } else if (!s.inRitual() && savedCamera != null) {
                mc.f_91066_.m_92157_(savedCamera);
                savedCamera = null;
            }
        }

        // Transition effect, timed to the actual change rather than inferred per tick.
        if (player != null) {
            switch (msg.event()) {
                case SoulSyncPacket.EVENT_AWAKENED -> ClientFx.awakened(player);
                case SoulSyncPacket.EVENT_RESURRECTED -> {
                    ClientFx.resurrected(player);
                    // Item activation animation of the tome for the resurrected local player.
                    if (self) mc.f_91063_.m_109113_(new ItemStack(ModItems.TOME_OF_RESURRECTION.get()));
                }
                case SoulSyncPacket.EVENT_SEALED -> {
                    // Item activation animation for the local player's completed rite.
                    if (self) mc.f_91063_.m_109113_(new ItemStack(
                            s.sealed == SealedBoss.DRAGON ? Items.f_42683_ : Items.f_42679_));
                }
                default -> {}
            }
        }

        // Removal happens last, after the effects, so an event can still fire on the sync that
        // empties the soul.
        if (s.isEmpty()) SOULS.remove(msg.player());
    }

    /** Camera type saved when the local player's rite begins; restored when it ends. */
    @Nullable
    private static CameraType savedCamera;

    /** Client game-time each skill (0–2) comes back, and its full cooldown length. */
    public static final long[] readyAt = new long[3];
    public static final int[] cooldownTotal = new int[3];

    public static void cooldowns(CooldownPacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        long now = mc.f_91073_.m_46467_();
        for (int i = 0; i < 3; i++) {
            // Times are absolute game-time, so readers compare them with the current time and need
            // no countdown. Both arrays must hold at least 3 entries.
            readyAt[i] = now + msg.remaining()[i];
            cooldownTotal[i] = msg.total()[i];
        }
    }

    /**
     * The body worn by a form shift, built once per soul from the streamed entity type and
     * look tags. Null when the player has no form or the type can't be built as a living entity.
     */
    @Nullable
    public static LivingEntity disguise(Player player, Soul s) {
        if (s.form == null) return null;
        // The cached body is reused only within the same level. After a dimension change it is
        // rebuilt in the new level.
        if (s.disguise != null && s.disguise.m_9236_() == player.m_9236_()) return s.disguise;
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(s.form);
        if (type == null) return null;
        Entity e = type.m_20615_(player.m_9236_());
        if (e instanceof LivingEntity living) {
            // Apply the single variant datum that drives the visual.
            if (living instanceof VillagerDataHolder vh && s.look.m_128441_("VillagerData")) {
                VillagerData.f_35550_.parse(NbtOps.f_128958_, s.look.m_128423_("VillagerData"))
                        .result().ifPresent(vh::m_34375_);
            }
            // HollowCyborg disguises are forced awake.
            if (living instanceof HollowCyborg c) c.forceAwake = true;
            // The disguise runs no AI of its own.
            if (living instanceof Mob mob) mob.m_21557_(true);
            s.disguise = living;
            return living;
        }
        return null;
    }

    /**
     * Mirror the player's position, rotation, swing, hurt and equipment state onto their
     * disguise so it renders in step with them.
     */
    public static void pose(LivingEntity d, Player p) {
        d.m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_());
        d.f_19854_ = p.f_19854_; d.f_19855_ = p.f_19855_; d.f_19856_ = p.f_19856_;
        d.f_19790_ = p.f_19790_; d.f_19791_ = p.f_19791_; d.f_19792_ = p.f_19792_;
        d.m_146922_(p.m_146908_()); d.f_19859_ = p.f_19859_;
        d.m_146926_(p.m_146909_()); d.f_19860_ = p.f_19860_;
        d.f_20883_ = p.f_20883_; d.f_20884_ = p.f_20884_;
        d.f_20885_ = p.f_20885_; d.f_20886_ = p.f_20886_;
        d.f_19797_ = p.f_19797_;
        // Swing, attack and hurt animation state.
        d.f_20911_ = p.f_20911_; d.f_20913_ = p.f_20913_; d.f_20912_ = p.f_20912_;
        d.f_20921_ = p.f_20921_; d.f_20920_ = p.f_20920_;
        d.f_20916_ = p.f_20916_; d.f_20917_ = p.f_20917_; d.f_20919_ = p.f_20919_;
        d.m_6853_(p.m_20096_());
        d.m_20260_(p.m_6144_());
        d.m_20124_(p.m_20089_() == Pose.CROUCHING ? Pose.CROUCHING : Pose.STANDING);
        d.m_6858_(p.m_20142_());
        d.m_6842_(p.m_20145_());
        d.m_7311_(p.m_20094_());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack want = p.m_6844_(slot);
            // Copy only slots whose stack changed, so the disguise is not given a new copy every
            // frame.
            if (!ItemStack.m_41728_(d.m_6844_(slot), want)) d.m_8061_(slot, want.m_41777_());
        }
        if (d instanceof Mob mob) {
            ItemStack use = p.m_21211_();
            boolean ready = p.m_6117_() && (use.m_41720_() instanceof BowItem
                    || use.m_41720_() instanceof CrossbowItem
                    || use.m_41720_() instanceof TridentItem);
            // The mob's aggressive pose follows a charging ranged weapon or a swing in progress.
            mob.m_21561_(ready || p.f_20911_);
            mob.m_21559_(p.m_5737_() == HumanoidArm.LEFT);
        }
        // Drive the pillager's crossbow charging pose from the held item.
        if (d instanceof Pillager pg) {
            pg.m_6136_(p.m_6117_() && p.m_21211_().m_41720_() instanceof CrossbowItem);
        }

        // Show the player's name over the disguise, except for the camera entity.
        if (p != Minecraft.m_91087_().m_91288_()) {
            // The name is set only when it differs.
            if (!Objects.equals(d.m_7770_(), p.m_5446_()))
                d.m_6593_(p.m_5446_());
            d.m_20340_(true);
        } else {
            d.m_20340_(false);
        }
    }

    /**
     * Per-tick local motion: drive each disguise's walk animation from the player's actual
     * movement, and ease each soul's spread value.
     */
    public static void tick(ClientLevel level) {
        for (var e : SOULS.entrySet()) {
            Soul s = e.getValue();
            Player p = level.m_46003_(e.getKey());
            if (p == null) continue;
            if (s.disguise != null) {
                // Drive body animation from the player's actual movement.
                double dx = p.m_20185_() - p.f_19854_, dz = p.m_20189_() - p.f_19856_;
                float dist = (float) Math.sqrt(dx * dx + dz * dz);
                // Horizontal speed is scaled by 4 and capped at 1. About 0.25 blocks per tick
                // gives the full walk animation.
                s.disguise.f_267362_.m_267566_(Math.min(dist * 4.0F, 1.0F), 0.4F);
                s.disguise.f_19797_ = p.f_19797_;
            }
            // Ease spread toward 1 while airborne and 0 otherwise; spreadO keeps the last value
            // for render interpolation.
            s.spreadO = s.spread;
            boolean airborne = !p.m_20096_() && !p.m_20069_() && !p.m_20159_();
            // An exponential ease with factor 0.15: from 0 it reaches about 0.15, 0.28, 0.39 over
            // three airborne ticks. Swimming and riding count as grounded.
            s.spread += ((airborne ? 1f : 0f) - s.spread) * 0.15f;
        }
    }

    private ClientSouls() {}
}
