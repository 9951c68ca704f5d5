/*
 * Runs a timed ritual that takes a player out of a vessel form and back into their own body, with
 * the SoulRecord's ritualTicks as the shared counter. begin checks the record and sets the counter
 * to 0. tick is called once per server tick with the same record: it advances the counter, stops
 * horizontal motion, plays sound cues at fixed fractions of the duration, and calls complete once
 * the counter reaches the total. complete clears the form, restores health and traits, strips
 * harmful effects and syncs the client.
 */
package com.lanbelix.soul;

import com.lanbelix.VesselsConfig;
import com.lanbelix.network.Net;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.util.Fx;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * The Ritual of Resurrection: standing still for a while to leave a vessel's
 * form and take the player's own body back.
 */
public final class Ritual {

    private Ritual() {
    }

    /** Total length of the ritual, in ticks. */
    public static int duration() {
        // Converts configured seconds to ticks at 20 per second, so 30 seconds gives 600 ticks.
        return VesselsConfig.RITUAL_SECONDS.get() * 20;
    }

    /**
     * Begin the ritual. Returns false if it cannot start.
     */
    public static boolean begin(ServerPlayer p) {
        SoulData data = SoulData.get(p.f_8924_);
        SoulRecord rec = data.of(p.m_20148_());
        // A pending soul transfer refuses silently, before the form and already-running checks,
        // which do explain themselves on the action bar.
        if (rec.inTransit) {
            return false; // a soul transfer is pending
        }
        if (rec.form == null) {
            Fx.bar(p, Fx.text("You already wear your own body.", ChatFormatting.GRAY));
            return false;
        }
        if (rec.inRitual()) {
            Fx.bar(p, Fx.text("The ritual is already under way.", ChatFormatting.GRAY));
            return false;
        }
        // Starts at 0 because tick pre-increments, so the first advanced tick sees 1.
        rec.ritualTicks = 0;
        ServerLevel level = p.m_284548_();
        Fx.sound(level, p.m_20182_(), SoundEvents.f_11736_, 1.5f, 0.7f);
        Fx.sound(level, p.m_20182_(), SoundEvents.f_11868_, 1.0f, 0.8f);
        Fx.bar(p, Fx.text("The Ritual of Resurrection begins...", ChatFormatting.LIGHT_PURPLE));
        Net.syncSoul(p, SoulSyncPacket.EVENT_NONE);
        return true;
    }

    /** Advance a running ritual by one tick. */
    public static void tick(ServerPlayer p, SoulRecord rec) {
        if (!rec.inRitual()) {
            return;
        }
        int total = duration();
        // The counter is written back to the record, so progress survives between calls and is
        // visible to anything that reads the record.
        int t = ++rec.ritualTicks;

        // Hold the player still horizontally.
        Vec3 v = p.m_20184_();
        // Vertical speed is kept only if it points down, so the player can still fall but cannot
        // jump or drift sideways.
        if (v.f_82479_ != 0 || v.f_82481_ != 0) {
            p.m_20334_(0, Math.min(v.f_82480_, 0), 0);
        }

        ServerLevel level = p.m_284548_();
        Vec3 at = p.m_20182_().m_82520_(0, 1, 0);
        // Three acts: the soul rises, the vessel is unbound, and the body is
        // summoned back.
        int rise = total / 5;
        int unbind = total * 3 / 5;
        int rebirth = total * 9 / 10;

        if (t == rise) {
            Fx.sound(level, at, SoundEvents.f_12404_, 2.0f, 0.7f);
            Fx.sound(level, at, SoundEvents.f_11887_, 1.2f, 0.6f);
        }
        if (t > rise && t < unbind) {
            if (t % 20 == 0) {
                // Pitch climbs from 0.6 toward 1.4 as t nears unbind; with unbind 360, t 240 gives
                // about 1.13.
                Fx.sound(level, at, SoundEvents.f_215762_, 1.4f, 0.6f + 0.8f * t / unbind);
            }
        }
        if (t == unbind) {
            Fx.sound(level, at, SoundEvents.f_12644_, 1.2f, 1.0f);
        }
        if (t > unbind && t < rebirth) {
            if (t % 8 == 0) {
                // Pitch sweeps from 0.5 to 2.0 across this act; with acts at 360 and 540, t 450
                // gives 1.25.
                Fx.sound(level, at, SoundEvents.f_144243_, 1.5f,
                        0.5f + 1.5f * (t - unbind) / (rebirth - unbind));
            }
        }
        if (t == rebirth) {
            Fx.sound(level, at, SoundEvents.f_12513_, 1.0f, 1.0f);
            Fx.sound(level, at, SoundEvents.f_11739_, 1.5f, 1.4f);
        }
        // Uses >= so the ritual still finishes if the configured duration shrinks below the
        // current counter.
        if (t >= total) {
            complete(p, rec);
        }
    }

    private static void complete(ServerPlayer p, SoulRecord rec) {
        Form old = rec.form();
        // Resets to -1, the same value Possession uses when a death transfer starts.
        rec.ritualTicks = -1;
        rec.form = null;
        rec.formLook = new CompoundTag();
        // A spent soul is made young again.
        boolean reborn = rec.spent;
        if (reborn) {
            Aging.rejuvenate(rec);
        }
        SoulData.get(p.f_8924_).m_77762_();

        // Restore everything the vessel had trimmed off.
        Traits.refresh(p, rec);
        p.m_21153_(p.m_21233_());
        p.m_20095_(); // put out any fire
        // Clear all harmful effects.
        for (MobEffectInstance e : new ArrayList<>(p.m_21220_())) {
            if (e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                p.m_21195_(e.m_19544_());
            }
        }

        ServerLevel level = p.m_284548_();
        Vec3 at = p.m_20182_().m_82520_(0, 1, 0);
        Fx.burst(level, ParticleTypes.f_123767_, at, 60, 0.4, 0.5);
        Fx.burst(level, ParticleTypes.f_123810_, at, 30, 0.3, 0.15);
        if (old != null) {
            Fx.burst(level, new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(old.material())),
                    at, 30, 0.35, 0.12);
        }
        Fx.sound(level, at, SoundEvents.f_12326_, 1.5f, 1.0f);
        Fx.sound(level, at, SoundEvents.f_12275_, 1.0f, 0.8f);

        // Read after rejuvenate, so a reborn player is told their restored age.
        int years = rec.years(Aging.yearTicks());
        if (reborn) {
            Fx.title(p, Fx.text("REBORN", ChatFormatting.GOLD),
                    Fx.text("young again, at " + years + " - a whole life ahead of you", ChatFormatting.YELLOW),
                    5, 60, 20);
            Fx.tell(p, Fx.text("The ritual built your body anew. Your youth is restored: you are "
                    + years + " again.", ChatFormatting.GOLD));
        } else {
            Fx.title(p, Fx.text("REBORN", ChatFormatting.GOLD),
                    Fx.text("you walk in your own body once more", ChatFormatting.YELLOW),
                    5, 50, 20);
        }
        Net.syncSoul(p, SoulSyncPacket.EVENT_RESURRECTED);
    }
}
