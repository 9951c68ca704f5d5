/*
 * Runs the three active abilities of a player who holds a sealed boss, choosing between a dragon
 * set and a wither set by the boss kind in the player's soul record. use checks the player and
 * record and sends slot 0, 1 or 2 to one ability. It then writes an absolute ready time and the
 * cooldown length into the record and passes them to Net. The slot 2 abilities only set
 * calamityTicks, and tick spends that counter one tick at a time, spawning fireballs or skulls.
 * Area effects choose targets through isFoe, and onDetonate applies the same rule to explosions
 * the player causes, also dropping block damage unless the config allows it.
 */
package com.lanbelix.seal;

import com.lanbelix.VesselsConfig;
import com.lanbelix.network.Net;
import com.lanbelix.soul.Possession;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;
import com.lanbelix.soul.SoulRecord;
import com.lanbelix.util.Fx;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Active abilities of the sealed overlord. */
public final class Powers {

    /** Cooldown of an ability slot, in ticks. */
    public static int cooldown(SealedBoss kind, int slot) {
        // Slot 2 reads its length from config in seconds and converts at 20 ticks per second, so
        // 60 seconds gives 1200 ticks; the other slots use fixed tick counts.
        if (slot == 2) return VesselsConfig.CALAMITY_COOLDOWN_SECONDS.get() * 20;
        // Dragon uses 30 ticks (1.5 s) for slot 0 and 80 ticks (4 s) for slot 1; any other kind
        // falls through to 20 and 240 ticks below.
        if (kind == SealedBoss.DRAGON) return slot == 0 ? 30 : 80;
        return slot == 0 ? 20 : 240;
    }

    /** Server side. */
    public static void use(ServerPlayer p, int slot) {
        // Rejects out-of-range slots first, so readyAt[slot] below cannot index outside the three
        // slots.
        if (slot < 0 || slot > 2 || p.m_5833_() || !p.m_6084_()) return;
        SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
        // Only a player with a sealed boss who is not mid-ritual or in transit can act; a missing
        // record ends the call.
        if (rec == null || rec.sealed == null || rec.inRitual() || rec.inTransit) return;
        long now = p.m_9236_().m_46467_();
        // readyAt holds an absolute game time, so the ability is ready once the clock reaches that
        // value.
        if (now < rec.readyAt[slot]) return;
        // A running calamity blocks a new one even when its cooldown has already passed, so two
        // never overlap on one record.
        if (slot == 2 && rec.calamityTicks > 0) return;

        switch (rec.sealed) {
            case DRAGON -> {
                switch (slot) {
                    case 0 -> dragonBreath(p);
                    case 1 -> voidRend(p);
                    default -> starfall(p, rec);
                }
            }
            case WITHER -> {
                switch (slot) {
                    case 0 -> skullBarrage(p);
                    case 1 -> witherNova(p);
                    default -> armageddon(p, rec);
                }
            }
        }

        // The cooldown is set after the ability runs and is measured from the tick of use; a
        // 240-tick cooldown used at game time 1000 makes readyAt 1240.
        int cd = cooldown(rec.sealed, slot);
        rec.readyAt[slot] = now + cd;
        rec.cooldownTotal[slot] = cd;
        // Runs only after both arrays are written, so Net.cooldowns receives the new values.
        Net.cooldowns(p, rec);
    }

    // ── shared filtering / knockback ────────────────────────────────────

    /**
     * Whether e is a living target the player's powers may hit: not the player, their pets,
     * entities they possess, protected players or allies.
     */
    public static boolean isFoe(ServerPlayer p, Entity e) {
        if (!(e instanceof LivingEntity le) || e == p || !le.m_6084_() || e.m_5833_()) return false;
        if (e instanceof ArmorStand) return false;
        if (e instanceof OwnableEntity owned && p.m_20148_().equals(owned.m_21805_())) return false;
        // Excludes entities this player possesses; a null owner makes equals false, so unpossessed
        // entities pass this check.
        if (p.m_20148_().equals(Possession.ownerOf(e))) return false;
        if (e instanceof Player other && !p.m_7099_(other)) return false;
        return !e.m_7307_(p);
    }

    private static List<Entity> foes(ServerPlayer p, Vec3 at, double r) {
        // The box query is a cube of side 2r around the point, and the squared-distance test trims
        // it to a sphere; with r = 6, a mob near a box corner about 10.4 blocks away is left out.
        return p.m_9236_().m_6249_(p, new AABB(at, at).m_82400_(r),
                e -> isFoe(p, e) && e.m_20182_().m_82557_(at) <= r * r);
    }

    /** Knocks e away from a point and adds an upward lift. */
    private static void push(LivingEntity e, Vec3 from, double out, double up) {
        // Only the horizontal offset sets the direction; vertical motion comes from up.
        double dx = e.m_20185_() - from.f_82479_, dz = e.m_20189_() - from.f_82481_;
        double d = dx * dx + dz * dz;
        // An entity less than 0.01 blocks from the point horizontally has no usable direction, so
        // a tiny x offset is forced to give the knockback a heading.
        if (d < 1.0e-4) { // point blank
            dx = 0.01;
        }
        // The offset is negated because the knockback call pushes opposite to the vector it gets,
        // which sends the entity away from the point.
        e.m_147240_(out, -dx, -dz);
        // The lift is added after the knockback, so it stacks on whatever vertical speed the
        // knockback left.
        e.m_20256_(e.m_20184_().m_82520_(0, up, 0));
        // Flags the entity so its changed motion is sent to clients.
        e.f_19864_ = true;
    }

    // ══ DRAGON ═════════════════════════════════════════════════════════

    private static void dragonBreath(ServerPlayer p) {
        ServerLevel level = p.m_284548_();
        Vec3 look = p.m_20154_();
        Vec3 eye = p.m_146892_();
        // Three shots in a spread.
        for (int i = -1; i <= 1; i++) {
            // Turns the look vector about the vertical axis by -0.14, 0 and 0.14 radians, about 8
            // degrees between shots.
            Vec3 d = look.m_82524_(i * 0.14f);
            DragonFireball ball = new DragonFireball(level, p, d.f_82479_, d.f_82480_, d.f_82481_);
            // Each ball starts 1.6 blocks out along its own direction and 0.3 below eye level.
            ball.m_7678_(eye.f_82479_ + d.f_82479_ * 1.6, eye.f_82480_ + d.f_82480_ * 1.6 - 0.3,
                    eye.f_82481_ + d.f_82481_ * 1.6, p.m_146908_(), p.m_146909_());
            // The speed is 1.2 times the unit direction.
            ball.m_20256_(d.m_82490_(1.2));
            level.m_7967_(ball);
        }
        Fx.burst(level, ParticleTypes.f_123799_, eye.m_82549_(look.m_82490_(1.5)), 20, 0.3, 0.05);
        Fx.sound(level, eye, SoundEvents.f_11896_, 2.0f, 0.9f);
    }

    private static void voidRend(ServerPlayer p) {
        ServerLevel level = p.m_284548_();
        Vec3 eye = p.m_146892_();
        Vec3 look = p.m_20154_();

        // Land just short of the block being looked at, up to 48 blocks away.
        var hit = level.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(48)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        Vec3 origin = p.m_20182_();
        // Backs off 0.8 blocks along the look from the hit point so the player lands in front of
        // the surface, and lowers the spot by half the eye height.
        Vec3 feet = hit.m_82450_().m_82546_(look.m_82490_(0.8)).m_82492_(0, p.m_20192_() * 0.5, 0);
        // Step upward until the hitbox fits; stay in place if it never does.
        Vec3 dest = null;
        // Tries ten heights 0.5 blocks apart, up to 4.5 blocks above the first spot.
        for (int dy = 0; dy < 10; dy++) {
            Vec3 candidate = feet.m_82520_(0, dy * 0.5, 0);
            // Shifting the current hitbox by the offset from the current position to the candidate
            // places it at the candidate; the first height where it collides with nothing is
            // taken.
            if (level.m_45756_(p, p.m_20191_().m_82383_(candidate.m_82546_(origin)))) {
                dest = candidate;
                break;
            }
        }
        if (dest == null) dest = origin;

        // Tear out of the start.
        Fx.line(level, ParticleTypes.f_123789_, origin.m_82520_(0, 1, 0), dest.m_82520_(0, 1, 0), 0.35);
        Fx.burst(level, ParticleTypes.f_123760_, origin.m_82520_(0, 1, 0), 40, 0.4, 0.6);
        Fx.sound(level, origin, SoundEvents.f_11852_, 1.5f, 0.6f);

        p.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
        // Clears fall distance so the jump's drop does not count toward fall damage.
        p.m_183634_();

        // Tear into the landing: one heavy hit and a ring stagger.
        for (Entity e : foes(p, dest, 6)) {
            LivingEntity le = (LivingEntity) e;
            le.m_6469_(p.m_269291_().m_269075_(p), 10.0f);
            push(le, dest, 2.0, 0.55);
        }

        Vec3 c = dest.m_82520_(0, 0.3, 0);
        Fx.burst(level, ParticleTypes.f_123813_, c, 6, 1.5, 0.0);
        // Draws rings at radii 1, 3 and 5 with 16, 28 and 40 particles, giving wider rings more
        // points.
        for (int r = 1; r <= 6; r += 2)
            Fx.ring(level, ParticleTypes.f_123799_, c, r, 10 + r * 6);
        Fx.sound(level, dest, SoundEvents.f_11893_, 3.0f, 0.7f);
        Fx.sound(level, dest, SoundEvents.f_11913_, 1.2f, 1.3f);
    }

    private static void starfall(ServerPlayer p, SoulRecord rec) {
        ServerLevel level = p.m_284548_();
        Vec3 at = p.m_20182_();
        // Arms the calamity for 100 ticks (5 s); tick spends this counter, and use refuses slot 2
        // until it reaches zero.
        rec.calamityTicks = 100;

        // Opening blast hits every foe within 16 blocks.
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, SoundEvents.f_11894_, SoundSource.PLAYERS, 12.0f, 0.7f);
        // Each foe within 16 blocks takes 12 damage, a 40-tick effect at amplifier 1, and a push
        // of strength 2.5 with 0.4 lift.
        for (Entity e : foes(p, at, 16)) {
            LivingEntity le = (LivingEntity) e;
            le.m_6469_(p.m_269291_().m_269104_(p, p), 12.0f);
            le.m_147207_(new MobEffectInstance(MobEffects.f_19620_, 40, 1), p);
            push(le, at, 2.5, 0.4);
        }
        // Expanding particle rings around the player.
        for (int r = 2; r <= 12; r += 2)
            Fx.ring(level, ParticleTypes.f_123799_, at.m_82520_(0, 0.5, 0), r, 8 + r * 5);
        Fx.bar(p, SealedBoss.DRAGON.styled("STARFALL").m_130940_(ChatFormatting.BOLD));
    }

    // ══ WITHER ═════════════════════════════════════════════════════════

    private static void skullBarrage(ServerPlayer p) {
        ServerLevel level = p.m_284548_();
        Vec3 eye = p.m_146892_();
        Vec3 look = p.m_20154_();

        // Three skulls converge on the crosshair; sneaking makes the center one blue.
        Vec3 aim = level.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(64)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p)).m_82450_();

        // The cross product of the look and straight up points to the player's side; looking
        // straight up or down makes it nearly zero, so a fixed x axis replaces it instead of
        // normalising a zero vector.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0));
        right = right.m_82556_() < 1.0e-4 ? new Vec3(1, 0, 0) : right.m_82541_();
        // Index 0 is the center skull, 1.2 blocks ahead; indices 1 and 2 sit 0.9 blocks to each
        // side, 0.3 higher and 0.8 ahead.
        Vec3[] origins = {
                eye.m_82549_(look.m_82490_(1.2)),
                eye.m_82549_(right.m_82490_(0.9)).m_82520_(0, 0.3, 0).m_82549_(look.m_82490_(0.8)),
                eye.m_82549_(right.m_82490_(-0.9)).m_82520_(0, 0.3, 0).m_82549_(look.m_82490_(0.8)),
        };
        for (int i = 0; i < origins.length; i++) {
            Vec3 o = origins[i];
            // Each direction runs from its own origin to the shared aim point, which makes the
            // three paths converge there.
            Vec3 dir = aim.m_82546_(o).m_82541_();
            WitherSkull skull = new WitherSkull(level, p, dir.f_82479_, dir.f_82480_, dir.f_82481_);
            skull.m_7678_(o.f_82479_, o.f_82480_, o.f_82481_, p.m_146908_(), p.m_146909_());
            skull.m_20256_(dir);
            // Only the center skull, index 0, can become the blue kind.
            if (i == 0 && p.m_6144_()) skull.m_37629_(true);
            level.m_7967_(skull);
        }
        Fx.sound(level, eye, SoundEvents.f_12558_, 1.5f, 1.0f);
    }

    private static void witherNova(ServerPlayer p) {
        ServerLevel level = p.m_284548_();
        Vec3 at = p.m_20182_().m_82520_(0, 1, 0);

        // Breaks blocks only when the config allows it.
        level.m_255391_(p, at.f_82479_, at.f_82480_, at.f_82481_, 6.0f, false,
                VesselsConfig.POWERS_BREAK_BLOCKS.get()
                        ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE);

        // Foes within 10 blocks get a 200-tick (10 s) effect at amplifier 1 and a lighter push
        // than the other area abilities.
        for (Entity e : foes(p, at, 10)) {
            LivingEntity le = (LivingEntity) e;
            le.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 200, 1), p);
            push(le, at, 1.5, 0.3);
        }
        for (int r = 2; r <= 10; r += 2)
            Fx.ring(level, ParticleTypes.f_123745_, at, r, 8 + r * 5);
        Fx.burst(level, ParticleTypes.f_123755_, at, 60, 3.0, 0.05);
        Fx.sound(level, at, SoundEvents.f_12555_, 2.0f, 0.6f);
    }

    private static void armageddon(ServerPlayer p, SoulRecord rec) {
        ServerLevel level = p.m_284548_();
        Vec3 at = p.m_20182_();
        // Arms a 120-tick (6 s) calamity, which tick turns into the rain of souls.
        rec.calamityTicks = 120;

        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, SoundEvents.f_12563_, SoundSource.PLAYERS, 10.0f, 0.8f);
        // Deals no damage here: each foe within 32 blocks gets three 200-tick effects, at
        // amplifiers 2, 1 and 1.
        for (Entity e : foes(p, at, 32)) {
            LivingEntity le = (LivingEntity) e;
            le.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 200, 2), p);
            le.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 200, 1), p);
            le.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 200, 1), p);
        }
        Fx.burst(level, ParticleTypes.f_123746_, at.m_82520_(0, 1, 0), 80, 2.0, 0.1);
        Fx.bar(p, SealedBoss.WITHER.styled("ARMAGEDDON").m_130940_(ChatFormatting.BOLD));
    }

    // ══ CALAMITY ═══════════════════════════════════════════════════════

    /** Runs an active calamity for one tick. */
    public static void tick(ServerPlayer p, SoulRecord rec) {
        if (rec.calamityTicks <= 0) return;
        // Losing the sealed boss or dying ends the calamity at once instead of letting it run out.
        if (rec.sealed == null || !p.m_6084_()) { rec.calamityTicks = 0; return; }
        // t is the value before the decrement, so a 100-tick starfall sees t from 100 down to 1.
        int t = rec.calamityTicks--;
        ServerLevel level = p.m_284548_();
        RandomSource rng = p.m_217043_();

        if (rec.sealed == SealedBoss.DRAGON) {
            // Every third tick a fireball drops straight down from above a target,
            // often a nearby hostile mob, otherwise a random spot.
            if (t % 3 == 0) {
                Vec3 target = pickTarget(p, 24);
                // Scatters each drop up to 1.5 blocks on x and z around the target.
                double x = target.f_82479_ + (rng.m_188500_() - 0.5) * 3;
                double z = target.f_82481_ + (rng.m_188500_() - 0.5) * 3;
                // Starts 24 blocks above the higher of player and target, capped 2 below the build
                // limit; a player at y 64 and a target at y 70 give 94.
                double y = Math.min(Math.max(p.m_20186_(), target.f_82480_) + 24, level.m_151558_() - 2);
                DragonFireball ball = new DragonFireball(level, p, 0, -1, 0);
                ball.m_7678_(x, y, z, 0, 90);
                // Replaces the constructor's motion with a fixed straight-down speed of 1.5.
                ball.m_20334_(0, -1.5, 0);
                level.m_7967_(ball);
                level.m_8767_(ParticleTypes.f_123810_, x, y, z, 6, 0.3, 0.3, 0.3, 0.02);
            }
            // Plays at t = 100, 80, 60, 40 and 20, five times per starfall.
            if (t % 20 == 0)
                Fx.sound(level, p.m_20182_(), SoundEvents.f_11893_, 4.0f, 0.6f);
        } else {
            // Rain of souls. A steady circling patter, and volleys aimed at nearby hostile mobs.
            double ang = Math.toRadians(t * 29);
            Vec3 dir = new Vec3(Math.cos(ang), -0.25 - rng.m_188500_() * 0.5, Math.sin(ang)).m_82541_();
            // Fires one skull every tick, about one in five of them blue.
            fireSkull(level, p, p.m_146892_().m_82549_(dir.m_82490_(1.5)), dir, rng.m_188501_() < 0.2f);

            // Over 120 ticks this gives twelve volleys, at t = 120, 110, ... 10.
            if (t % 10 == 0) {
                int n = 0;
                for (Entity e : foes(p, p.m_20182_(), 32)) {
                    // Non-hostile foes are skipped before n is counted, so at most six hostile
                    // mobs are shot per volley.
                    if (!(e instanceof Enemy) || n++ >= 6) continue;
                    // Fires from one block above the eyes toward each target's mid-height.
                    Vec3 from = p.m_146892_().m_82520_(0, 1, 0);
                    Vec3 d = e.m_20182_().m_82520_(0, e.m_20206_() * 0.5, 0).m_82546_(from).m_82541_();
                    fireSkull(level, p, from.m_82549_(d.m_82490_(1.5)), d, true);
                }
                Fx.sound(level, p.m_20182_(), SoundEvents.f_12558_, 3.0f, 0.7f);
            }
        }
    }

    private static void fireSkull(ServerLevel level, ServerPlayer p, Vec3 at, Vec3 dir, boolean blue) {
        WitherSkull skull = new WitherSkull(level, p, dir.f_82479_, dir.f_82480_, dir.f_82481_);
        skull.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0, 0);
        // Velocity is 0.8 times dir; both callers pass unit vectors, so the speed is 0.8.
        skull.m_20256_(dir.m_82490_(0.8));
        skull.m_37629_(blue);
        level.m_7967_(skull);
    }

    private static Vec3 pickTarget(ServerPlayer p, double r) {
        List<Entity> near = foes(p, p.m_20182_(), r);
        // Keeps only hostile mobs as targets.
        near.removeIf(e -> !(e instanceof Enemy));
        RandomSource rng = p.m_217043_();
        // With hostiles nearby, one is picked 60% of the time; otherwise, or when there are none,
        // a random point is used.
        if (!near.isEmpty() && rng.m_188501_() < 0.6f)
            return near.get(rng.m_188503_(near.size())).m_20182_();
        // Anywhere nearby.
        double a = rng.m_188500_() * Math.PI * 2, d = 4 + rng.m_188500_() * (r - 4);
        int x = (int) Math.floor(p.m_20185_() + Math.cos(a) * d);
        int z = (int) Math.floor(p.m_20189_() + Math.sin(a) * d);
        // Looks up the topmost motion-blocking position in that column, so the y of 0 given here
        // does not matter.
        BlockPos top = p.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(x, 0, z));
        return Vec3.m_82539_(top);
    }

    // ══ Explosions ═════════════════════════════════════════════════════

    /**
     * Adjusts an explosion caused by a sealed player:
     *  - drops the player and every living non-foe (armor stands aside) from the damage list;
     *  - unless POWERS_BREAK_BLOCKS is on, clears the block list when the blast came from the
     *    player directly or from a wither skull.
     */
    public static void onDetonate(Explosion explosion, List<Entity> affected, List<BlockPos> blocks) {
        // Only explosions credited to a server player are changed, and only if that player holds a
        // sealed boss.
        if (!(explosion.m_252906_() instanceof ServerPlayer p)) return;
        SoulRecord rec = SoulData.get(p.f_8924_).peek(p.m_20148_());
        if (rec == null || rec.sealed == null) return;

        // The lists are edited in place; armor stands and non-living entities stay, and only the
        // player and living non-foes are removed.
        affected.removeIf(e -> e == p || e instanceof LivingEntity && !(e instanceof ArmorStand)
                && !isFoe(p, e));

        // The direct source is the entity that set off the blast, such as the player in witherNova
        // or a skull from the barrage or the rain of souls.
        Entity direct = explosion.m_253049_();
        if (!VesselsConfig.POWERS_BREAK_BLOCKS.get()
                && (direct == p || direct instanceof WitherSkull))
            blocks.clear();
    }

    /**
     * Holds only static members; the private constructor keeps the class from being instantiated.
     */
    private Powers() {}
}
