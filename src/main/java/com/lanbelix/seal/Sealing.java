/*
 * Runs a timed binding ritual on an Ender Dragon or Wither, started by a Sealing Arrow hit.
 * arrowStrikes applies the guards and start records an Active entry in the static ACTIVE map,
 * keyed by boss UUID, and tags the boss's persistent data. tick must be called every server tick:
 * it pins each boss to its anchor, counts up and either breaks the seal or calls complete at
 * DURATION. complete removes the boss, grants XP and writes the boss kind into the archer's
 * SoulRecord. onJoin and releaseAll release bosses whose tag or entry outlives a ritual.
 */
package com.lanbelix.seal;

import com.lanbelix.VesselsConfig;
import com.lanbelix.entity.SealingArrow;
import com.lanbelix.network.Net;
import com.lanbelix.network.SealFxPacket;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;
import com.lanbelix.soul.SoulRecord;
import com.lanbelix.soul.Traits;
import com.lanbelix.util.Fx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.minecraft.world.phys.Vec3;

/**
 * The binding ritual. While the ritual runs the boss is invulnerable, has no AI and is
 * held in place. Complete it and the boss is absorbed into the archer's soul. Interrupt
 * it and the boss breaks free.
 */
public final class Sealing {

    /**
     * Ritual length in ticks; it is also sent to clients with the start phase, and DURATION / 2
     * (50) marks the midpoint sound.
     */
    public static final int DURATION = 100;
    /**
     * Key in the boss's persistent data. onJoin uses it to find a boss still marked as sealing
     * when no ACTIVE entry exists for it.
     */
    public static final String SEALING_TAG = "VesselsBeingSealed";

    /**
     * One running ritual; ticks counts the tick calls since start.
     */
    private static final class Active {
        final UUID boss;
        final UUID archer;
        final ResourceKey<Level> dim;
        final SealedBoss kind;
        /**
         * Position at the moment the ritual began; tick teleports the boss back here whenever it
         * drifts.
         */
        final Vec3 anchor;
        int ticks;

        Active(UUID boss, UUID archer, ResourceKey<Level> dim, SealedBoss kind, Vec3 anchor) {
            this.boss = boss;
            this.archer = archer;
            this.dim = dim;
            this.kind = kind;
            this.anchor = anchor;
        }
    }

    /**
     * Keyed by boss UUID, so each boss has at most one ritual; insertion order makes tick process
     * rituals in the order they began. One ritual per archer is enforced separately, by a scan in
     * arrowStrikes.
     */
    private static final Map<UUID, Active> ACTIVE = new LinkedHashMap<>();

    /** Resolves a hit (body or dragon part) to the boss it belongs to, or null if it is not a sealable boss. */
    @Nullable
    public static LivingEntity bossOf(Entity hit) {
        // A hit on a dragon part resolves to the entity that part refers to, so a part hit and a
        // body hit seal the same dragon.
        if (hit instanceof EnderDragonPart part) {
            return part.f_31010_;
        }
        if (hit instanceof EnderDragon || hit instanceof WitherBoss) {
            return (LivingEntity) hit;
        }
        return null;
    }

    /**
     * Looks up by UUID, so a dragon part's own UUID is not matched; pass the resolved boss.
     */
    public static boolean isBeingSealed(Entity e) {
        return ACTIVE.containsKey(e.m_20148_());
    }

    /** A Sealing Arrow landed on a boss. May fizzle or start the ritual. */
    public static void arrowStrikes(SealingArrow arrow, LivingEntity boss) {
        ServerLevel level = (ServerLevel) arrow.m_9236_();
        Vec3 at = arrow.m_20182_();
        // The hit effects play before any check, so every strike shows them, including ones that
        // go on to return silently.
        Fx.burst(level, ParticleTypes.f_123810_, at, 20, 0.2, 0.15);
        Fx.sound(level, at, SoundEvents.f_11745_, 2.0f, 0.6f);

        // Only arrows owned by a server player can go further.
        if (!(arrow.m_19749_() instanceof ServerPlayer archer)) {
            return;
        }
        // A second arrow on a boss already being sealed does nothing more.
        if (ACTIVE.containsKey(boss.m_20148_())) {
            return;
        }
        // Dead or dying bosses are skipped, as is a dragon already in its death animation.
        if (!boss.m_6084_() || boss.m_21224_() || boss instanceof EnderDragon d && d.f_31084_ > 0) {
            return;
        }
        // bossOf yields only a dragon or a wither, so anything that is not a dragon is a wither
        // here.
        SealedBoss kind = boss instanceof EnderDragon ? SealedBoss.DRAGON : SealedBoss.WITHER;

        SoulData data = SoulData.get(level.m_7654_());
        SoulRecord rec = data.of(archer.m_20148_());
        // An archer can hold one sealed boss at a time.
        if (rec.sealed != null) {
            fizzle(level, at);
            Fx.bar(archer, Fx.text(
                "Your body already holds the " + rec.sealed.bossName + ". A vessel can bear only one calamity.",
                ChatFormatting.RED));
            return;
        }
        // Linear scan because ACTIVE is keyed by boss, not archer.
        for (Active a : ACTIVE.values()) {
            if (a.archer.equals(archer.m_20148_())) {
                fizzle(level, at);
                Fx.bar(archer, Fx.text("You are already binding a seal.", ChatFormatting.RED));
                return;
            }
        }

        int maxPct = VesselsConfig.SEAL_MAX_HEALTH_PERCENT.get();
        // Example: at 50% and max health 300 the limit is 150, so 151 fizzles and 150 passes. At
        // 100 or more the check is skipped.
        if (maxPct < 100 && boss.m_21223_() > boss.m_21233_() * maxPct / 100.0f) {
            fizzle(level, at);
            Fx.bar(archer, Fx.text(
                "The " + kind.bossName + " is too strong to seal. Weaken it below " + maxPct + "% first.",
                ChatFormatting.RED));
            return;
        }

        start(level, boss, archer, kind);
    }

    private static void fizzle(ServerLevel level, Vec3 at) {
        Fx.burst(level, ParticleTypes.f_123762_, at, 15, 0.2, 0.05);
        Fx.sound(level, at, SoundEvents.f_11794_, 2.0f, 1.2f);
    }

    private static void start(ServerLevel level, LivingEntity boss, ServerPlayer archer, SealedBoss kind) {
        // These flag changes are what free() reverses; the wither's three per-index values (0 to
        // 2) are set to 0 and left that way.
        if (boss instanceof Mob mob) {
            mob.m_21557_(true);
        }
        if (boss instanceof WitherBoss wither) {
            for (int i = 0; i < 3; i++) {
                wither.m_31454_(i, 0);
            }
        }
        boss.m_20331_(true);
        boss.m_20256_(Vec3.f_82478_);
        boss.getPersistentData().m_128379_(SEALING_TAG, true);
        // The anchor is the current position, so the boss freezes where it was hit.
        ACTIVE.put(boss.m_20148_(),
            new Active(boss.m_20148_(), archer.m_20148_(), level.m_46472_(), kind, boss.m_20182_()));

        Vec3 c = center(boss);
        Fx.sound(level, c, SoundEvents.f_11736_, 4.0f, 0.5f);
        Fx.sound(level, c, SoundEvents.f_11887_, 4.0f, 0.5f);
        Fx.sound(level, c, kind == SealedBoss.DRAGON ? SoundEvents.f_11894_ : SoundEvents.f_12557_, 6.0f, 0.6f);
        Net.sealFx(boss, archer, kind, SealFxPacket.PHASE_START, DURATION);

        // A loud call to arms: everyone nearby knows a sealing window just opened.
        Component msg = Fx.text(archer.m_36316_().getName() + " binds the " + kind.bossName
            + " with a Sealing Arrow!", ChatFormatting.LIGHT_PURPLE);
        // Distances are compared squared: 200 blocks becomes 40000.
        for (ServerPlayer p : level.m_6907_()) {
            if (p.m_20280_(boss) < 200.0 * 200.0) {
                Fx.tell(p, msg);
            }
        }
        Fx.bar(archer, Fx.text("Hold on! Stay alive and near it while the seal takes hold...",
            ChatFormatting.LIGHT_PURPLE));
    }

    private static Vec3 center(Entity boss) {
        return boss.m_20182_().m_82520_(0, boss.m_20206_() * 0.5, 0);
    }

    public static void tick(MinecraftServer server) {
        if (ACTIVE.isEmpty()) {
            return;
        }
        // Iterates a copy because breakSeal and complete remove entries from ACTIVE during the
        // loop.
        for (Active a : new ArrayList<>(ACTIVE.values())) {
            ServerLevel level = server.m_129880_(a.dim);
            Entity e = level == null ? null : level.m_8791_(a.boss);
            ServerPlayer archer = server.m_6846_().m_11259_(a.archer);

            // A boss that cannot be found (its level is missing or the entity isn't loaded) or is
            // dead is dropped without free(); if it still carries the tag, onJoin can release it
            // later.
            if (!(e instanceof LivingEntity boss) || !boss.m_6084_()) {
                ACTIVE.remove(a.boss);
                continue;
            }

            // The seal breaks if the archer is offline, dead, in another level or beyond 160
            // blocks (25600 squared). This is a smaller radius than the 200 used for the
            // announcement.
            if (archer == null || !archer.m_6084_() || archer.m_9236_() != level
                    || archer.m_20280_(boss) > 160.0 * 160.0) {
                breakSeal(level, boss, a, archer);
                continue;
            }

            // Frozen in place for the duration of the ritual.
            boss.m_20256_(Vec3.f_82478_);
            // 0.01 squared is 0.1 blocks, so small drift triggers a teleport back to the anchor.
            if (boss.m_20182_().m_82557_(a.anchor) > 0.01) {
                boss.m_6021_(a.anchor.f_82479_, a.anchor.f_82480_, a.anchor.f_82481_);
            }

            // Pre-increment makes the first tick 1, so completion falls on the 100th call. The
            // pulse plays at 20, 40 … 100, and its pitch rises from 0.6 to 1.0.
            int t = ++a.ticks;
            Vec3 c = center(boss);
            if (t % 20 == 0) {
                Fx.sound(level, c, SoundEvents.f_11745_, 4.0f, 0.5f + t / 200.0f);
                Fx.sound(level, c,
                    a.kind == SealedBoss.DRAGON ? SoundEvents.f_11895_ : SoundEvents.f_12557_,
                    4.0f, 0.7f);
            }
            if (t == DURATION / 2) {
                Fx.sound(level, c, a.kind == SealedBoss.DRAGON ? SoundEvents.f_11894_ : SoundEvents.f_12554_,
                    8.0f, 0.5f);
            }
            // complete removes the entry, so this branch runs at most once per ritual.
            if (t >= DURATION) {
                complete(level, boss, a, archer);
            }
        }
    }

    /**
     * archer is null when the player is offline; the packet is still sent with null, and only the
     * chat message is skipped.
     */
    private static void breakSeal(ServerLevel level, LivingEntity boss, Active a, @Nullable ServerPlayer archer) {
        ACTIVE.remove(a.boss);
        free(boss);
        Vec3 c = center(boss);
        Fx.burst(level, ParticleTypes.f_123813_, c, 8, 1.5, 0);
        Fx.sound(level, c, SoundEvents.f_11794_, 6.0f, 0.5f);
        Fx.sound(level, c, a.kind == SealedBoss.DRAGON ? SoundEvents.f_11894_ : SoundEvents.f_12563_,
            6.0f, 1.0f);
        Net.sealFx(boss, archer, a.kind, SealFxPacket.PHASE_BREAK, 0);
        if (archer != null) {
            Fx.tell(archer, Fx.text("The seal shatters! The " + a.kind.bossName + " breaks free.",
                ChatFormatting.RED));
        }
    }

    /**
     * Undoes only the flags and tag set by start; the zeroed velocity and the wither values stay
     * as they are.
     */
    private static void free(LivingEntity boss) {
        if (boss instanceof Mob mob) {
            mob.m_21557_(false);
        }
        boss.m_20331_(false);
        boss.getPersistentData().m_128473_(SEALING_TAG);
    }

    /**
     * archer is non-null here because tick breaks the seal first when the archer is missing.
     */
    private static void complete(ServerLevel level, LivingEntity boss, Active a, ServerPlayer archer) {
        ACTIVE.remove(a.boss);
        Vec3 c = center(boss);
        int xp = 50;

        if (boss instanceof EnderDragon dragon) {
            EndDragonFight fight = dragon.m_31158_();
            // 12000 XP for the fight's first dragon, 500 for a later one or a dragon with no fight,
            // and 50 for a wither.
            xp = fight == null || fight.m_64099_() ? 500 : 12000;
            if (fight != null) {
                fight.m_64085_(dragon);
            }
            level.m_6798_(1028, dragon.m_20183_(), 0);
        } else {
            level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
                SoundEvents.f_12556_, SoundSource.HOSTILE, 8.0f, 0.8f);
        }

        // The trigger and the stat are credited while the boss still exists, before it is removed
        // below.
        CriteriaTriggers.f_10568_.m_48104_(archer, boss,
            level.m_269111_().m_269075_(archer));
        archer.m_36246_(Stats.f_12986_.m_12902_(boss.m_6095_()));
        // The tag is cleared directly rather than through free(), since the boss is removed, not
        // released.
        boss.getPersistentData().m_128473_(SEALING_TAG);
        boss.m_146870_();
        // XP orbs appear at the archer, not at the boss.
        ExperienceOrb.m_147082_(level, archer.m_20182_(), xp);

        Fx.burst(level, ParticleTypes.f_123812_, c, 2, 0.5, 0);
        Fx.burst(level, ParticleTypes.f_123747_, c, 3, 0.2, 0);
        Fx.burst(level, a.kind == SealedBoss.DRAGON ? ParticleTypes.f_123799_ : ParticleTypes.f_123745_,
            c, 120, 2.5, 0.2);
        Fx.line(level, a.kind == SealedBoss.DRAGON ? ParticleTypes.f_123810_ : ParticleTypes.f_123746_,
            c, archer.m_20182_().m_82520_(0, 1, 0), 0.6);
        Vec3 archerPos = archer.m_20182_().m_82520_(0, 1, 0);
        Fx.burst(level, ParticleTypes.f_123767_, archerPos, 50, 0.5, 0.6);
        Fx.sound(level, archerPos, SoundEvents.f_12513_, 1.5f, 0.6f);
        Fx.sound(level, archerPos, SoundEvents.f_12090_, 3.0f, 0.7f);

        SoulData data = SoulData.get(level.m_7654_());
        SoulRecord rec = data.of(archer.m_20148_());
        // Mark the saved data changed after writing the record so the new sealed kind is
        // persisted.
        rec.sealed = a.kind;
        data.m_77762_();
        // Traits are refreshed before healing, so if they change max health the heal fills the new
        // maximum.
        Traits.refresh(archer, rec);
        archer.m_21153_(archer.m_21233_());
        Net.sealFx(boss, archer, a.kind, SealFxPacket.PHASE_COMPLETE, 0);
        // Sync and cooldowns go out after the record is updated, so clients receive the sealed
        // state.
        Net.syncSoul(archer, SoulSyncPacket.EVENT_SEALED);
        Net.cooldowns(archer, rec);

        Fx.title(archer, a.kind.styled("THE " + a.kind.bossName.toUpperCase()),
            Fx.text("is sealed within your body", ChatFormatting.GRAY), 10, 70, 30);
        Fx.tell(archer, a.kind.styled("You have become a " + a.kind.title + ".")
            .m_130940_(ChatFormatting.BOLD));
        Fx.tell(archer, Fx.text(
            "  You can fly (double-tap jump), heal on your own, and shrug off blows.",
            ChatFormatting.GRAY));
        Fx.tell(archer, Fx.text("  [R] " + a.kind.powers[0] + "   [G] " + a.kind.powers[1]
            + "   [V] " + a.kind.powers[2] + " (calamity)", ChatFormatting.GRAY));

        Component msg = Fx.text(archer.m_36316_().getName() + " has sealed the " + a.kind.bossName
            + " within their body.", ChatFormatting.LIGHT_PURPLE);
        // Every online player except the archer is told, across all levels, unlike the 200-block
        // announcement in start.
        for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) {
            if (p != archer) {
                Fx.tell(p, msg);
            }
        }
    }

    /** A boss still flagged as being sealed with no ritual running is freed. */
    public static void onJoin(Entity e) {
        // A tagged entity with a running ritual is left alone; only an orphaned tag triggers a
        // release.
        if (e.getPersistentData().m_128471_(SEALING_TAG) && !ACTIVE.containsKey(e.m_20148_())) {
            if (e instanceof LivingEntity boss) {
                free(boss);
            }
        }
    }

    /**
     * Frees every boss that can still be found, then clears the whole map; bosses that can't be
     * found keep their tag until onJoin sees them.
     */
    public static void releaseAll(MinecraftServer server) {
        for (Active a : new ArrayList<>(ACTIVE.values())) {
            ServerLevel level = server.m_129880_(a.dim);
            Entity e = level == null ? null : level.m_8791_(a.boss);
            if (e instanceof LivingEntity boss) {
                free(boss);
            }
        }
        ACTIVE.clear();
    }

    /**
     * Only static members; no instances.
     */
    private Sealing() {
    }
}
