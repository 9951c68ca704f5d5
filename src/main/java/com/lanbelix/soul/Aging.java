package com.lanbelix.soul;

import com.lanbelix.VesselsConfig;
import com.lanbelix.VesselsMod;
import com.lanbelix.network.Net;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.util.Fx;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

/** Timed mortality. Overworld day-time lived awake in one's own body is the age;
 *  a soul starts at the configured starting age. When the lived years reach the
 *  max, the body dies of old age. */
public final class Aging {
    /**
     * Registry key for the old-age damage type; isOldAge and die both rely on it, so a death
     * counts as old age only when the source carries this exact key.
     */
    public static final ResourceKey<DamageType> OLD_AGE = ResourceKey.m_135785_(Registries.f_268580_, VesselsMod.id("old_age"));

    public static int yearTicks() { return VesselsConfig.TICKS_PER_YEAR.get(); }
    /**
     * Widened to long before multiplying so a large starting age times ticks per year cannot
     * overflow int.
     */
    public static long startTicks() { return (long) VesselsConfig.STARTING_AGE.get() * yearTicks(); }
    public static long endTicks() { return (long) VesselsConfig.MAX_AGE.get() * yearTicks(); }

    /** Give the soul its starting age if it has none yet. */
    public static void ensureBorn(SoulRecord rec) {
        // A negative age means no age has been set yet; any value of zero or more is kept, so
        // calling this again never resets a soul.
        if (rec.ageTicks < 0) rec.ageTicks = startTicks();
    }

    public static boolean isOldAge(DamageSource src) { return src.m_276093_(OLD_AGE); }

    /** Advance aging for the player. Called every second. */
    public static void tickSecond(ServerPlayer player, SoulData data, SoulRecord rec) {
        // Always reads the overworld's day time, whatever dimension the player is in, so every
        // player ages on the same clock.
        long now = player.f_8924_.m_129783_().m_46468_();
        long last = rec.lastDayTime;
        // Stored before the config check so that turning aging on later starts from the current
        // time rather than counting the gap.
        rec.lastDayTime = now;
        if (!VesselsConfig.AGING.get()) return;
        ensureBorn(rec);

        // The clock runs only while the soul is alive in its own body. It does
        // not run as a ghost, in a form, in creative or spectator mode, during
        // a ritual, or in transit
        boolean ageing = last >= 0 && rec.form == null && !rec.ghost && player.m_6084_() && !player.m_7500_() && !player.m_5833_() && !rec.inRitual() && !rec.inTransit;
        // A clock that went backwards, or stayed the same, adds nothing.
        if (ageing && now > last) {
            // cap a single step so a large clock jump can't age the soul all at once
            long delta = Math.min(now - last, 20L * 60 * 25);
            rec.ageTicks += delta;
            data.m_77762_();
        }

        // when the shown year changes, resync; announce only if the soul grew
        // older while ageing
        int years = rec.years(yearTicks());
        if (years != rec.shownYear) {
            // A negative shownYear means the age has not been shown yet, so the first sync after
            // joining or rejuvenating never counts as a birthday.
            boolean birthday = rec.shownYear >= 0 && years > rec.shownYear && ageing;
            rec.shownYear = years;
            Net.syncSoul(player, SoulSyncPacket.EVENT_NONE);
            if (birthday) birthday(player, years);
        }

        // Death is checked only while the clock runs, so a ghost, a form or a creative player past
        // the limit does not die until they age again.
        if (ageing && rec.ageTicks >= endTicks()) die(player);
    }

    /** Birthday beats: chat lines, an actionbar line, and sounds, paced by how many years remain. */
    private static void birthday(ServerPlayer player, int years) {
        int max = VesselsConfig.MAX_AGE.get();
        // Example: with a max of 80, at age 75 left is 5, which shows the bar line, the white-hair
        // line and the gold colour.
        int left = max - years;
        if (left <= 0) return; // death takes it from here
        if (left <= 5 || years % 10 == 0)
            Fx.bar(player, Fx.text("Another year passes. You are " + years + ".", left <= 10 ? ChatFormatting.GOLD : ChatFormatting.GRAY));
        if (left == 10 || left == 5) {
            Fx.tell(player, Fx.text("Your hair has gone white. " + left + " years left before old age takes you.", ChatFormatting.GOLD));
        } else if (left == 1) {
            Fx.tell(player, Fx.text("You feel death's cold hand. You are " + years + " - your last year.", ChatFormatting.RED));
            player.m_6330_(SoundEvents.f_215762_, SoundSource.PLAYERS, 1f, 0.6f);
        }
    }

    /** Kill the body with old-age damage. */
    public static void die(ServerPlayer player) {
        // Looks up the damage type through the level's registry access, so the old_age type must
        // be registered or the lookup fails.
        DamageSource src = new DamageSource(player.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_).m_246971_(OLD_AGE));
        // Float.MAX_VALUE is meant to exceed any health and armour reduction.
        player.m_6469_(src, Float.MAX_VALUE);
    }

    /** Reset the soul to its starting age. */
    public static void rejuvenate(SoulRecord rec) {
        rec.ageTicks = startTicks();
        rec.spent = false;
        rec.shownYear = -1; // re-announce the real age on the next tick
    }

    private Aging() { }
}
