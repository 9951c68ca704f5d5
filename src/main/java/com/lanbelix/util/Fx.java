package com.lanbelix.util;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/** Static helpers for particles, sound and client messaging. */
public final class Fx {

    private Fx() {}

    /** A burst of a particle at a point. */
    public static void burst(ServerLevel level, ParticleOptions p, Vec3 at, int count, double spread, double speed) {
        level.m_8767_(p, at.f_82479_, at.f_82480_, at.f_82481_, count, spread, spread, spread, speed);
    }

    /** A traced line of particles between two points, one particle every {@code step} blocks. */
    public static void line(ServerLevel level, ParticleOptions p, Vec3 from, Vec3 to, double step) {
        Vec3 d = to.m_82546_(from);
        double len = d.m_82553_();
        // Zero-length segments return early; the guard also keeps the normalization below from
        // dividing by zero.
        if (len < 1.0e-4) return;
        Vec3 dir = d.m_82490_(1.0 / len);
        // The step must be positive or the loop never ends. The end point is drawn only when len
        // is a whole multiple of step, so a length of 2.5 with step 1 gives particles at 0, 1 and
        // 2.
        for (double t = 0; t <= len; t += step) {
            level.m_8767_(p, from.f_82479_ + dir.f_82479_ * t, from.f_82480_ + dir.f_82480_ * t, from.f_82481_ + dir.f_82481_ * t,
                    1, 0.02, 0.02, 0.02, 0.0);
        }
    }

    /** A horizontal ring of particles around a center point. */
    public static void ring(ServerLevel level, ParticleOptions p, Vec3 center, double radius, int points) {
        for (int i = 0; i < points; i++) {
            // Points are evenly spaced and the angle never reaches a full turn, so no two overlap.
            // Eight points give steps of 45 degrees. Zero points draw nothing.
            double a = (Math.PI * 2 * i) / points;
            level.m_8767_(p, center.f_82479_ + Math.cos(a) * radius, center.f_82480_, center.f_82481_ + Math.sin(a) * radius,
                    1, 0, 0, 0, 0);
        }
    }

    /** Plays a sound at a point for nearby players. */
    public static void sound(ServerLevel level, Vec3 at, SoundEvent sound, float volume, float pitch) {
        // A null player means no one is left out of hearing the sound.
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, sound, SoundSource.PLAYERS, volume, pitch);
    }

    /** Gives a player a title card with a subtitle and the given timings. */
    public static void title(ServerPlayer p, Component title, Component subtitle, int fadeIn, int stay, int fadeOut) {
        // Timings are sent first so they apply to this title. The title packet goes last because
        // it is what makes the client show the card, with the subtitle already set.
        p.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(fadeIn, stay, fadeOut));
        p.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
        p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
    }

    /** An action-bar line. */
    public static void bar(ServerPlayer p, Component msg) {
        p.m_5661_(msg, true);
    }

    /** A chat line. */
    public static void tell(ServerPlayer p, Component msg) {
        p.m_213846_(msg);
    }

    /** A literal chat component with the given formatting. */
    public static MutableComponent text(String s, ChatFormatting... style) {
        return Component.m_237113_(s).m_130944_(style);
    }
}
