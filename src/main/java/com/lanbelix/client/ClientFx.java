package com.lanbelix.client;

import com.lanbelix.network.SealFxPacket;
import com.lanbelix.soul.Form;
import com.lanbelix.soul.SealedBoss;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The seal spectacle, entirely client-side. Each sealing broadcasts a small {@link
 * SealFxPacket} that drives these effects:
 *
 *  - <b>chaining</b>  — rings of particles spin around the boss while it is bound,
 *                       drawing inward as the seal completes;
 *  - <b>the beam</b>  — pulses travel from boss to archer, over a thin anchor line;
 *  - <b>ending</b>    — a particle burst at the boss, or emitters on the archer;
 *  - <b>aura</b>      — a boss sealed into a vessel leaks particles around the bearer.
 */
public final class ClientFx {

    /** One in-progress seal, keyed by the boss's entity id. */
    public record SealView(int archerId, SealedBoss kind, long start, int duration) {}

    /**
     * Live binds by boss entity id. A start adds an entry, a break or completion removes it, and tickSeals
     * drops it 60 ticks after its duration if no end packet arrives.
     */
    private static final Map<Integer, SealView> SEALS = new HashMap<>();

    /** Live seal for a boss entity, or null. */
    @Nullable
    public static SealView sealOf(int entityId) {
        // The isEmpty check skips the map lookup on most calls, when no seal is in progress.
        return SEALS.isEmpty() ? null : SEALS.get(entityId);
    }

    /** 0 → 1 across the bind, linear. */
    public static float progress(SealView s, Level level, float partialTick) {
        // Duration is at least 1 (seal clamps it), so the division is safe. With start 100,
        // duration 40, game time 120 and partialTick 0.5, the result is 20.5 / 40 = 0.51.
        return Mth.m_14036_((level.m_46467_() - s.start() + partialTick) / s.duration(), 0.0F, 1.0F);
    }

    public static void clear() { SEALS.clear(); }

    /** The point a boss is bound at: mid-height, not its feet. */
    private static Vec3 center(Entity e) {
        return e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.5, 0.0);
    }

    // ───────────────────────────── seal event ─────────────────────────────

    public static void seal(SealFxPacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        SealedBoss kind = SealedBoss.byOrdinal(msg.kind());
        // Drop packets with an unknown kind ordinal or no loaded level, since nothing here can be
        // drawn without both.
        if (level == null || kind == null) return;

        // A start opens the bind; a break ends it with a burst at the boss, completion with emitters on the archer.
        switch (msg.phase()) {
            // A repeated start for the same boss replaces the entry and restarts the bind from
            // the current time.
            case SealFxPacket.PHASE_START -> SEALS.put(msg.bossId(),
                    new SealView(msg.archerId(), kind, level.m_46467_(), Math.max(1, msg.duration())));
            case SealFxPacket.PHASE_BREAK -> {
                SEALS.remove(msg.bossId());
                Entity boss = level.m_6815_(msg.bossId());
                if (boss != null) {
                    Vec3 c = center(boss);
                    for (int i = 0; i < 30; i++) {
                        level.m_7106_(ParticleTypes.f_123797_,
                                c.f_82479_, c.f_82480_, c.f_82481_,
                                (level.f_46441_.m_188500_() - 0.5) * 2.0,
                                (level.f_46441_.m_188500_() - 0.5) * 2.0,
                                (level.f_46441_.m_188500_() - 0.5) * 2.0);
                    }
                }
            }
            case SealFxPacket.PHASE_COMPLETE -> {
                SEALS.remove(msg.bossId());
                // A negative archer id means there is no archer, so no lookup is made.
                Entity archer = msg.archerId() >= 0 ? level.m_6815_(msg.archerId()) : null;
                if (archer != null) {
                    mc.f_91061_.m_107332_(archer, ParticleTypes.f_123767_, 40);
                    mc.f_91061_.m_107332_(archer,
                            kind == SealedBoss.DRAGON ? ParticleTypes.f_123799_ : ParticleTypes.f_123745_, 30);
                }
            }
            // Unknown phases are ignored and leave any live seal untouched.
            default -> {}
        }
    }

    // ───────────────────────────── vessel events ─────────────────────────────

    public static void awakened(Player p) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91061_.m_107332_(p, ParticleTypes.f_123789_, 20);
    }

    public static void resurrected(Player p) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91061_.m_107332_(p, ParticleTypes.f_123767_, 30);
        // The burst is placed one block above the player's feet, with no velocity.
        p.m_9236_().m_7106_(ParticleTypes.f_123747_,
                p.m_20185_(), p.m_20186_() + 1.0, p.m_20189_(), 0.0, 0.0, 0.0);
    }

    // ───────────────────────────── per-tick ─────────────────────────────

    public static void tick(ClientLevel level) {
        long now = level.m_46467_();
        // Seals are ticked before the soul loop so they still draw when no souls are cached.
        tickSeals(level, now);

        Minecraft mc = Minecraft.m_91087_();
        for (var entry : ClientSouls.all().entrySet()) {
            Player p = level.m_46003_(entry.getKey());
            if (p == null) continue;
            ClientSouls.Soul s = entry.getValue();

            if (s.inRitual()) ritual(level, p, s, now);

            // Skip the aura for the camera entity in first person so it doesn't fill the view.
            boolean firstPerson = p == mc.m_91288_()
                    && mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
            // Invisible players get no aura.
            if (s.sealed != null && !firstPerson && !p.m_20145_()) aura(level, p, s.sealed, now);
        }
    }

    private static void tickSeals(ClientLevel level, long now) {
        if (SEALS.isEmpty()) return;
        var it = SEALS.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            SealView s = e.getValue();
            // An entry expires 60 ticks after its nominal end. This also clears binds whose end
            // packet was lost, for example when the boss left view.
            if (now - s.start() > s.duration() + 60) { it.remove(); continue; }
            Entity boss = level.m_6815_(e.getKey());
            // A boss that is not loaded keeps its entry but draws nothing this tick; it resumes if
            // it returns before expiry.
            if (boss == null) continue;
            // This matches progress() without a partial tick.
            float u = Mth.m_14036_((float) (now - s.start()) / s.duration(), 0.0F, 1.0F);
            chains(level, boss, s.kind(), now, u);
            Entity archer = s.archerId() >= 0 ? level.m_6815_(s.archerId()) : null;
            if (archer != null) beam(level, boss, archer, s.kind(), now);
        }
    }

    /**
     * Rings of particles that spin around the boss and draw inward as the seal completes,
     * making the bind legible from the ground.
     */
    private static void chains(ClientLevel level, Entity boss, SealedBoss kind, long now, float u) {
        Vec3 c = center(boss);
        // The radius scales with the larger of width and height, plus one block. It shrinks to 55%
        // at u = 1. A 2-wide, 3-tall boss starts at 2.8 and ends at 1.54.
        double r = (Math.max(boss.m_20205_(), boss.m_20206_()) * 0.6 + 1.0) * (1.0 - 0.45 * u);
        ParticleOptions p = kind == SealedBoss.DRAGON ? ParticleTypes.f_123810_ : ParticleTypes.f_123745_;
        double spin = now * 0.12;
        int n = 9;
        for (int ring = 0; ring < 3; ring++) {
            double tilt = Math.PI / 3.0;
            double yaw  = ring * Math.PI * 2.0 / 3.0;
            for (int i = 0; i < n; i++) {
                // Even-numbered rings spin forward and odd-numbered ones backward. Nine points are
                // spaced 40 degrees apart.
                double a = spin * (ring % 2 == 0 ? 1 : -1) + i * Math.PI * 2.0 / n;
                // Circle in the X/Z plane, tilted by `tilt` about X, then yawed — three rings.
                double x = Math.cos(a) * r, z = Math.sin(a) * r;
                double y2 = -z * Math.sin(tilt), z2 = z * Math.cos(tilt);
                double x3 = x * Math.cos(yaw) - z2 * Math.sin(yaw);
                double z3 = x * Math.sin(yaw) + z2 * Math.cos(yaw);
                level.m_7106_(p, c.f_82479_ + x3, c.f_82480_ + y2, c.f_82481_ + z3, 0.0, 0.0, 0.0);
            }
        }
        // A few sparks flung outward from the centre.
        RandomSource rand = level.f_46441_;
        for (int i = 0; i < 4; i++) {
            Vec3 d = new Vec3(rand.m_188500_() - 0.5, rand.m_188500_() - 0.5, rand.m_188500_() - 0.5)
                    .m_82541_().m_82490_(r * 1.3);
            level.m_7106_(ParticleTypes.f_123809_, c.f_82479_, c.f_82480_, c.f_82481_, d.f_82479_, d.f_82480_, d.f_82481_);
        }
    }

    /**
     * The tether: a travelling pulse along the beam and a thin anchor line, both running from
     * the boss's bound centre to the archer.
     */
    private static void beam(ClientLevel level, Entity boss, Entity archer, SealedBoss kind, long now) {
        Vec3 a = center(boss);
        Vec3 b = archer.m_20182_().m_82520_(0.0, archer.m_20206_() * 0.6, 0.0);
        Vec3 d = b.m_82546_(a);
        double len = d.m_82553_();
        // Below half a block the archer stands almost at the boss centre, so the beam is skipped.
        if (len < 0.5) return;

        // Travelling pulse — eight knots move toward the archer, so the seal reads as flowing power.
        ParticleOptions pulse = kind == SealedBoss.DRAGON ? ParticleTypes.f_123799_ : ParticleTypes.f_123746_;
        for (int k = 0; k < 8; k++) {
            // Each knot completes the path in about 1 / 0.035 ≈ 28.6 ticks. The k/8 offsets keep
            // the eight knots evenly spaced, and they wrap from archer back to boss.
            double f = ((now * 0.035) + k / 8.0) % 1.0;
            Vec3 p = a.m_82549_(d.m_82490_(f));
            level.m_7106_(pulse, p.f_82479_, p.f_82480_, p.f_82481_, 0.0, 0.0, 0.0);
        }
        // A faint anchor line underneath, so the tether holds even between pulses.
        if (now % 3 == 0) {
            ParticleOptions line = kind == SealedBoss.DRAGON ? ParticleTypes.f_123810_ : ParticleTypes.f_123745_;
            for (double t = 0.0; t < len; t += 1.2) {
                Vec3 p = a.m_82549_(d.m_82490_(t / len));
                level.m_7106_(line, p.f_82479_, p.f_82480_, p.f_82481_, 0.0, 0.0, 0.0);
            }
        }
    }

    // ───────────────────────────── rite of ascendance ─────────────────────────────

    /**
     * The ritual's particles, derived from the synced rite timing so every watcher sees them:
     *
     *  - two counter-rotating rings at the bearer's feet;
     *  - sparks thrown outward from the lifted body;
     *  - glyphs spiralling around the body through the middle of the rite;
     *  - near the end, the form's material bursting out of the body.
     */
    private static void ritual(ClientLevel level, Player p, ClientSouls.Soul s, long now) {
        // RitualView may return null; when it does, nothing is drawn.
        RitualView v = RitualView.of(s, now, 0f);
        if (v == null) return;
        RandomSource r = level.f_46441_;
        Vec3 base = p.m_20182_();

        // The circle: two counter-rotating rings around the bearer's feet.
        double spin = v.t * 0.15;
        for (int i = 0; i < 3; i++) {
            double a = spin + i * (Math.PI * 2 / 3) + r.m_188500_() * 0.3;
            level.m_7106_(ParticleTypes.f_123745_,
                    base.f_82479_ + Math.cos(a) * 2.2, base.f_82480_ + 0.05, base.f_82481_ + Math.sin(a) * 2.2,
                    0, 0.005, 0);
            double b = -spin * 1.5 + i * (Math.PI * 2 / 3);
            level.m_7106_(ParticleTypes.f_123771_,
                    base.f_82479_ + Math.cos(b) * 1.5, base.f_82480_ + 0.1, base.f_82481_ + Math.sin(b) * 1.5, 0, 0, 0);
        }

        // Sparks thrown outward and down from the lifted body.
        Vec3 body = base.m_82520_(0, 1.0 + v.lift, 0);
        for (int i = 0; i < 3; i++) {
            double a = r.m_188500_() * Math.PI * 2;
            level.m_7106_(ParticleTypes.f_123809_,
                    body.f_82479_, body.f_82480_, body.f_82481_,
                    Math.cos(a) * 2.5, -0.6 - v.lift + r.m_188500_() * 0.5, Math.sin(a) * 2.5);
        }

        // Glyphs spiralling around the body, with the occasional rising mote.
        if (v.progress > 0.2F && v.progress < 0.9F) {
            for (int k = 0; k < 2; k++) {
                double a = v.t * 0.5 + k * Math.PI;
                level.m_7106_(ParticleTypes.f_123789_,
                        body.f_82479_ + Math.cos(a) * 0.8, body.f_82480_ - 0.8 + v.t % 20 / 10.0,
                        body.f_82481_ + Math.sin(a) * 0.8,
                        0, 0.02, 0);
            }
            if (r.m_188503_(3) == 0) {
                level.m_7106_(ParticleTypes.f_123746_,
                        body.f_82479_ + (r.m_188500_() - 0.5) * 0.6, body.f_82480_ + 0.3,
                        body.f_82481_ + (r.m_188500_() - 0.5) * 0.6,
                        0, 0.06, 0);
            }
        }

        // Near the end: the form's material bursting out of the body.
        if (v.progress > 0.6F && v.progress < 0.9F) {
            if (r.m_188503_(2) == 0) {
                level.m_7106_(ParticleTypes.f_123810_,
                        body.f_82479_ + (r.m_188500_() - 0.5) * 1.5, body.f_82480_ + (r.m_188500_() - 0.5) * 2.0,
                        body.f_82481_ + (r.m_188500_() - 0.5) * 1.5, 0, 0, 0);
            }
            // An unknown form id yields no material particles.
            Form f = Form.byId(s.form);
            if (f != null && r.m_188503_(3) == 0) {
                level.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(f.material())),
                        body.f_82479_, body.f_82480_, body.f_82481_,
                        (r.m_188500_() - 0.5) * 0.25, 0.12, (r.m_188500_() - 0.5) * 0.25);
            }
        }
    }

    // ───────────────────────────── sealed-boss aura ─────────────────────────────

    private static void aura(ClientLevel level, Player p, SealedBoss kind, long now) {
        RandomSource r = level.f_46441_;
        if (kind == SealedBoss.DRAGON) {
            // Smoke swirling around the body, with a trailing particle while airborne.
            if (now % 3 == 0) {
                level.m_7106_(ParticleTypes.f_123760_,
                        p.m_20185_() + (r.m_188500_() - 0.5) * 1.2,
                        p.m_20186_() + r.m_188500_() * 2.0,
                        p.m_20189_() + (r.m_188500_() - 0.5) * 1.2,
                        (r.m_188500_() - 0.5) * 1.5, -r.m_188500_(), (r.m_188500_() - 0.5) * 1.5);
            }
            if (!p.m_20096_() && now % 4 == 0) {
                level.m_7106_(ParticleTypes.f_123799_, p.m_20185_(), p.m_20186_() + 0.8, p.m_20189_(), 0, -0.02, 0);
            }
        } else {
            // Wisps rising at either shoulder.
            if (now % 3 == 0) {
                // Body yaw in degrees converted to radians. The offset is 0.6 blocks along (cos
                // yaw, sin yaw), to either side at random.
                float yaw = p.f_20883_ * 0.017453292F;
                double lx = Math.cos(yaw), lz = Math.sin(yaw);
                int side = r.m_188499_() ? 1 : -1;
                double x = p.m_20185_() + lx * 0.6 * side;
                double z = p.m_20189_() + lz * 0.6 * side;
                level.m_7106_(r.m_188503_(4) == 0 ? ParticleTypes.f_123746_ : ParticleTypes.f_123762_,
                        x, p.m_20186_() + 1.85, z, 0.0, 0.03, 0.0);
            }
        }
    }

    private ClientFx() {}
}
