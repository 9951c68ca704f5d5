/*
 * Drives an unattended test run from the client tick. Once a world is loaded and has settled, it
 * builds a queue of timed steps once and then runs at most one step per tick. Each step either
 * acts on the client (camera, facing, hotbar, screenshots) or hands a task to the integrated
 * server thread. That task finds the real player by id and does the spawning, damage, power uses
 * and checks against the stored soul record. Steps are ordered only by tick counts, so each server
 * task must have run before a later step reads what it changed. Pass and fail counts, the ground
 * height and the saved shard copies are shared between the two threads, and the counts are logged
 * as a tally when the queue runs out.
 */
package com.lanbelix.client;

import com.lanbelix.VesselsConfig;
import com.lanbelix.VesselsMod;
import com.lanbelix.entity.HollowCyborg;
import com.lanbelix.entity.SealingArrow;
import com.lanbelix.entity.SoulShardEntity;
import com.lanbelix.network.Net;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.registry.ModEntities;
import com.lanbelix.registry.ModItems;
import com.lanbelix.seal.Powers;
import com.lanbelix.soul.Aging;
import com.lanbelix.soul.Form;
import com.lanbelix.soul.Ghosts;
import com.lanbelix.soul.Possession;
import com.lanbelix.soul.Ritual;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;
import com.lanbelix.soul.SoulRecord;
import com.lanbelix.soul.Traits;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.tutorial.TutorialSteps;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A self-driving screenshot course, active only when the game is launched
 * with the {@code vessels.devtest} system property set. It opens a test
 * world, runs through the mod's features step by step, takes screenshots,
 * logs checks over the integrated server's state and exits when it is done.
 */
@Mod.EventBusSubscriber(modid = VesselsMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class DevTest {

    /**
     * Read once when the class loads. Without the property, both event handlers return at once and
     * nothing else here runs.
     */
    private static final boolean ENABLED = System.getProperty("vessels.devtest") != null;
    /**
     * Save folder name, used both to find an existing world and to create a new one.
     */
    private static final String WORLD = "vessels_test";
    /**
     * An action plus the client ticks to wait after it runs. A step with after N is followed by
     * the next step N + 1 ticks later: the tick that runs it sets the wait, and each of the N
     * following ticks only counts it down.
     */
    private record Step(int after, Runnable action) { }

    /**
     * Filled exactly once by script(), on the first tick past the settle period, and only read
     * after that.
     */
    private static final List<Step> STEPS = new ArrayList<>();
    /**
     * Fixed profile id for the fake player that uses Soul Shards on the test player. Both shard
     * sections ask the factory with this same profile.
     */
    private static final UUID FRIEND = UUID.fromString("f00df00d-1234-4321-abcd-0000000f00d5");

    /**
     * Set before the world is opened, so the title screen, which stays up for some ticks, cannot
     * trigger a second open.
     */
    private static boolean worldRequested;

    /**
     * Counts ticks spent in a loaded world. Steps start only once it has passed 120.
     */
    private static int settle;

    /**
     * Position of the next step in STEPS. It is advanced before the step runs, so the error log
     * names the step by its 1-based number.
     */
    private static int index;

    /**
     * Ticks still to skip before the next step, taken from the last step's after value.
     */
    private static int wait;

    /**
     * Atomic because checks run both on the client thread and inside tasks on the integrated
     * server thread.
     */
    private static final AtomicInteger passed = new AtomicInteger();

    private static final AtomicInteger failed = new AtomicInteger();

    /**
     * Surface height at the world origin. The reset step measures it on the server, and every
     * later placement uses it as the y value.
     */
    private static double groundY;

    /**
     * Copy of the dropped Soul Shard, given to the fake player to revive the ghost.
     */
    private static ItemStack shardStack = ItemStack.f_41583_;
    /**
     * A second copy of that same shard, held back until the first has revived the player, when it
     * should no longer work.
     */
    private static ItemStack staleShard = ItemStack.f_41583_;
    /**
     * Text of the last real player's death message, read by the old-age check.
     */
    private static String lastDeathMessage = "";

    /** Records what the death screen says, whatever else is done about it. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        // Fake players are skipped, so only the test player's deaths are recorded. The message is
        // turned into a plain string at the moment of death.
        if (ENABLED && event.getEntity() instanceof ServerPlayer p
                && !(p instanceof FakePlayer)) {
            lastDeathMessage = p.m_21231_().m_19293_().getString();
        }
    }

    /**
     * Runs at the end of each client tick. Before a world exists, it requests the test world from
     * the title screen. Inside a world, it hides overlays and screens, waits out the settle
     * period, builds the script once, then skips ticks while wait is positive and runs one step
     * when it reaches zero. An exception from a client step counts as a failure, and the step's
     * own wait still applies, so the run continues.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (!ENABLED || event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        // With no level or no local player there is nothing to drive. This holds on the title
        // screen and while the world loads.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            // Only the title screen triggers the open, so the loading screens shown in between are
            // ignored.
            if (!worldRequested && mc.f_91080_ instanceof TitleScreen) {
                worldRequested = true;
                openWorld(mc);
            }
            return;
        }

        // Keep tutorials, toasts and other screens out of the shots.
        mc.f_91066_.f_92126_ = false;
        mc.m_91301_().m_120588_(TutorialSteps.NONE);
        mc.m_91300_().m_94919_();
        // The death screen is left open because the death shot needs it on screen.
        if (mc.f_91080_ != null && !(mc.f_91080_ instanceof DeathScreen)) {
            mc.m_91152_(null);
        }

        // Let the integrated server finish generating the world first.
        if (settle++ < 120) return;
        // The script is built here rather than at class load, so it is built only once a world
        // exists. Values such as groundY are still read later, inside each step, once the reset
        // step has set them.
        if (STEPS.isEmpty()) script();

        if (wait > 0) {
            wait--;
            return;
        }
        // Once every step has run, the tally is logged; it includes failures from both threads.
        if (index >= STEPS.size()) {
            VesselsMod.LOGGER.info("DEVTEST DONE: {} passed, {} failed", passed.get(), failed.get());
            mc.m_91395_();
            return;
        }
        // index is advanced before running, so a step that throws is not retried on the next tick.
        Step s = STEPS.get(index++);
        try {
            s.action().run();
        } catch (Exception e) {
            failed.incrementAndGet();
            VesselsMod.LOGGER.error("DEVTEST step {} threw", index, e);
        }
        // Set even after a failure, so the next step keeps its intended spacing.
        wait = s.after();
    }

    /** Opens the test world, creating it the first time. */
    private static void openWorld(Minecraft mc) {
        // An existing save from an earlier run is loaded as it is, with its stored rules. That is
        // why the reset step in script() switches two rules off again on the live server.
        if (mc.m_91392_().m_78255_(WORLD)) {
            mc.m_231466_().m_233133_(mc.f_91080_, WORLD);
            return;
        }
        // The three rules switched off here apply only to a newly created world.
        GameRules rules = new GameRules();
        // Keep the test world still for the shots.
        rules.m_46170_(GameRules.f_46134_).m_46246_(false, null);
        rules.m_46170_(GameRules.f_46140_).m_46246_(false, null);
        rules.m_46170_(GameRules.f_46150_).m_46246_(false, null);
        // Survival on normal difficulty, not hardcore, with commands allowed.
        LevelSettings settings = new LevelSettings(WORLD, GameType.SURVIVAL, false, Difficulty.NORMAL, true, rules,
                WorldDataConfiguration.f_244649_);
        // A fixed seed gives the same terrain, and so the same ground height at the origin, on
        // every fresh creation. The two false flags turn off generated structures and the bonus
        // chest.
        WorldOptions options = new WorldOptions(20260911L, false, false);
        mc.m_231466_().m_233157_(WORLD, settings, options,
                access -> access.m_175515_(Registries.f_256729_)
                        .m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
    }

    /**
     * Appends to the queue. Every helper below goes through here, so list order is run order.
     */
    private static void step(int after, Runnable action) {
        STEPS.add(new Step(after, action));
    }

    /** Runs on the integrated server, by the player's id. */
    private static void server(int after, Consumer<ServerPlayer> action) {
        // The client step only schedules the task. It runs later on the server thread, so its
        // results are visible only to steps that come after the wait given by after.
        step(after, () -> {
            Minecraft mc = Minecraft.m_91087_();
            IntegratedServer srv = mc.m_91092_();
            // Read on the client thread, where the local player is at hand, then used to find the
            // matching server player.
            UUID id = mc.f_91074_.m_20148_();
            srv.execute(() -> {
                ServerPlayer sp = srv.m_6846_().m_11259_(id);
                // If no such player is found, the task does nothing and records neither a pass nor
                // a failure.
                if (sp == null) return;
                // Errors are caught here because the task runs on the server thread, outside the
                // try in onClientTick.
                try {
                    action.accept(sp);
                } catch (Exception e) {
                    failed.incrementAndGet();
                    VesselsMod.LOGGER.error("DEVTEST server step threw", e);
                }
            });
        });
    }

    /** Waits {@code before} ticks, then takes a screenshot. */
    private static void shot(String name, int before) {
        // Queues two steps: an empty one that holds the wait, then the capture with a one-tick
        // wait after it. If the step before has after A, the picture is taken A + before + 2 ticks
        // after that step; for example, A = 1 and before = 18 give 21 ticks.
        step(before, () -> {});
        step(1, () -> {
            Minecraft mc = Minecraft.m_91087_();
            // The result message is discarded; the log line below marks when each capture was
            // requested.
            Screenshot.m_92295_(mc.f_91069_, name + ".png", mc.m_91385_(), msg -> {});
            VesselsMod.LOGGER.info("DEVTEST SHOT {}", name);
        });
    }

    /**
     * Sets the view and the GUI-hidden flag on the client, with a two-tick wait so the new view is
     * drawn before any following shot.
     */
    private static void camera(CameraType type, boolean hideGui) {
        step(2, () -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.f_91066_.m_92157_(type);
            mc.f_91066_.f_92062_ = hideGui;
        });
    }

    /**
     * Turns only the client's local player. Yaw is written into six fields and pitch into two, so
     * all the angles the step touches agree before the next frame.
     */
    private static void look(float yaw, float pitch) {
        step(2, () -> {
            Player p = Minecraft.m_91087_().f_91074_;
            p.m_146922_(yaw);
            p.f_19859_ = yaw;
            p.m_146926_(pitch);
            p.f_19860_ = pitch;
            p.f_20883_ = yaw;
            p.f_20884_ = yaw;
            p.f_20885_ = yaw;
            p.f_20886_ = yaw;
        });
    }

    /**
     * Every check both counts and logs, so a run's result is the DONE tally plus the PASS and FAIL
     * lines. detail is appended as given and is often empty.
     */
    private static void check(String name, boolean ok, String detail) {
        if (ok) passed.incrementAndGet();
        else failed.incrementAndGet();
        VesselsMod.LOGGER.info("DEVTEST CHECK {}: {} {}", ok ? "PASS" : "FAIL", name, detail);
    }

    /**
     * Looks the record up on every call instead of caching it, so each step sees whatever record
     * is stored for the player at that moment.
     */
    private static SoulRecord rec(ServerPlayer sp) {
        return SoulData.get(sp.f_8924_).of(sp.m_20148_());
    }

    /**
     * Places the new entity at the given spot facing yaw with zero pitch. Living entities also get
     * their body and head turned to match, and mobs get one more setup call. The entity is then
     * added to the player's level and returned.
     */
    private static <T extends Entity> T spawn(ServerPlayer sp, EntityType<T> type,
                                                                         double x, double y, double z, float yaw) {
        ServerLevel level = sp.m_284548_();
        T e = type.m_20615_(level);
        e.m_7678_(x, y, z, yaw, 0.0F);
        if (e instanceof LivingEntity le) {
            le.m_5616_(yaw);
            le.m_5618_(yaw);
        }
        if (e instanceof Mob mob) mob.m_21530_();
        level.m_7967_(e);
        return e;
    }

    /**
     * Changes the body form directly, outside the possession path; null means the player's own
     * body. Traits.refresh runs before the heal, so health is filled to the new maximum. The
     * 100000-tick effect and the sync keep each following shot consistent.
     */
    private static void setForm(ServerPlayer sp, Form form) {
        SoulRecord rec = rec(sp);
        rec.form = form == null ? null : form.id();
        rec.formLook = new CompoundTag();
        Traits.refresh(sp, rec);
        sp.m_21153_(sp.m_21233_());
        sp.m_7292_(new MobEffectInstance(
                MobEffects.f_19607_, 100000, 0, false, false));
        Net.syncSoul(sp, SoulSyncPacket.EVENT_NONE);
    }

    /**
     * Fires a Sealing Arrow owned by the player. t is the flight time in ticks at speed 3, and the
     * aim point is raised by 0.025·t² to offset the drop. A target 15 blocks away gives t = 5 and
     * a lift of 0.625 blocks. The arrow starts one block along the aim from the eye.
     */
    private static void shoot(ServerPlayer sp, Vec3 target) {
        ServerLevel level = sp.m_284548_();
        SealingArrow arrow = new SealingArrow(level, sp);
        Vec3 eye = sp.m_146892_();
        double dist = target.m_82554_(eye);
        double t = dist / 3.0;
        Vec3 aim = target.m_82520_(0, 0.025 * t * t, 0).m_82546_(eye).m_82541_();
        arrow.m_6034_(eye.f_82479_ + aim.f_82479_, eye.f_82480_ + aim.f_82480_, eye.f_82481_ + aim.f_82481_);
        arrow.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 3.0F, 0.0F);
        level.m_7967_(arrow);
    }

    /**
     * Copies the entities into a list first, so removals do not change the collection being
     * walked. Every entity except players is removed, including items, arrows and clouds.
     */
    private static void clearMobs(ServerPlayer sp) {
        List<Entity> all = new ArrayList<>();
        sp.m_284548_().m_8583_().forEach(all::add);
        for (Entity e : all) {
            if (!(e instanceof Player)) e.m_146870_();
        }
    }

    /**
     * Lays down the whole run as queued steps; nothing here executes until onClientTick reaches
     * it. Each section sets up on the server, waits, then checks or takes pictures. Many sections
     * depend on what earlier ones left behind, such as the player's form, the saved shard copies
     * and the fake player, so reordering sections can break later checks.
     */
    private static void script() {
        // Reset the world and the player for a fresh run.
        server(20, sp -> {
            // Turns two rules off again on the live server, since an older save keeps whatever it
            // stored.
            IntegratedServer srv = (IntegratedServer) sp.f_8924_;
            srv.m_129900_().m_46170_(GameRules.f_46134_).m_46246_(false, srv);
            srv.m_129900_().m_46170_(GameRules.f_46140_).m_46246_(false, srv);
            // Puts the overworld into the same fixed state on every run before anything is
            // spawned.
            srv.m_129783_().m_8615_(6000);
            srv.m_129783_().m_8606_(24000, 0, false, false);
            clearMobs(sp);

            // Start from a blank soul at the origin with a fresh kit.
            SoulData data = SoulData.get(srv);
            data.players.remove(sp.m_20148_());
            sp.m_143403_(GameType.SURVIVAL);
            // Measured at the origin, where the player is then placed. Every later placement
            // reuses this height.
            groundY = sp.m_284548_().m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0);
            sp.m_6021_(0.5, groundY, 0.5);
            // The inventory is emptied and refilled in this order. The five stacks take the first
            // hotbar slots and leave slot 8 empty for the bare-arm shots.
            sp.m_150109_().m_6211_();
            sp.m_150109_().m_36054_(new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get(), 8));
            sp.m_150109_().m_36054_(new ItemStack(ModItems.TOME_OF_RESURRECTION.get()));
            sp.m_150109_().m_36054_(new ItemStack(ModItems.SEALING_BOW.get()));
            sp.m_150109_().m_36054_(new ItemStack(ModItems.SEALING_ARROW.get(), 16));
            sp.m_150109_().m_36054_(new ItemStack(ModItems.HOLLOW_CYBORG.get(), 2));
            sp.m_150109_().f_35977_ = 8;
            sp.m_9174_(40);
            sp.m_21153_(sp.m_21233_());
            sp.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_, 100000, 0, false, false));
            // Recomputes traits for the blank record and sends it, so the client starts from the
            // same state as the server.
            Traits.refresh(sp, rec(sp));
            Net.syncSoul(sp, SoulSyncPacket.EVENT_NONE);
        });
        camera(CameraType.FIRST_PERSON, true);

        // --- Impartation: arm in first person, then possessed form ---
        server(20, sp -> {
            // Spawned four blocks ahead of the player at the origin, facing back toward it.
            Mob zombie = spawn(sp, EntityType.f_20501_, 0.5, groundY, 4.5, 180);
            ItemStack shard = new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get(), 4);
            // Read before the impart so the cost can be checked as a difference. The shard stack
            // here is separate from the inventory, so using one drops its count from 4 to 3.
            int levels = sp.f_36078_;
            Possession.impart(sp, zombie, shard);
            SoulRecord rec = rec(sp);
            check("impart links the zombie", rec.vessel != null && rec.vessel.entity.equals(zombie.m_20148_()), "");
            check("impart costs a shard and 5 levels", shard.m_41613_() == 3 && sp.f_36078_ == levels - 5,
                    "shards=" + shard.m_41613_() + " levels=" + sp.f_36078_);
            check("the vessel falls into a trance", zombie.m_21525_() && zombie.m_21532_(), "");
        });
        look(0, 12);
        shot("01_imparted_zombie", 30);

        // --- The fatal blow lands; the vessel catches the soul ---
        server(5, sp -> sp.m_6021_(8.5, groundY, 0.5));
        // The previous step moved the player eight blocks away, so the position check can show
        // that the soul was carried to the vessel. The 1000 damage stands for the fatal blow.
        server(10, sp -> sp.m_6469_(sp.m_269291_().m_269264_(), 1000.0F));
        // The 30-tick wait gives the death handling and the transfer time to finish before these
        // checks.
        server(30, sp -> {
            SoulRecord rec = rec(sp);
            check("death is averted", sp.m_6084_() && sp.m_21223_() > 10, "health=" + sp.m_21223_());
            check("the soul wears the zombie", Form.ZOMBIE.id().equals(rec.form), "form=" + rec.form);
            // The vessel stood at (0.5, groundY, 4.5); ending within 0.6 blocks of it counts as
            // taking its place.
            check("the player stands where the vessel stood",
                    sp.m_20182_().m_82554_(new Vec3(0.5, groundY, 4.5)) < 0.6,
                    "pos=" + sp.m_20182_());
            // Searches 10 blocks around the player for any zombie. The vessel was the only zombie
            // spawned, so none should remain.
            check("the vessel body is gone",
                    sp.m_284548_().m_45976_(Zombie.class,
                            sp.m_20191_().m_82400_(10)).isEmpty(),
                    "");
            check("the vessel link is used up", rec.vessel == null, "");
            // Reapplied after the body change, ahead of the next shots.
            sp.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_, 100000, 0, false, false));
            sp.m_150109_().f_35977_ = 8;
        });
        look(180, 0);
        // Hotbar slot 8 is empty, so the bare arm shows.
        camera(CameraType.FIRST_PERSON, false);
        // Also set on the client so the camera shows the empty slot, as the note at the dragon HUD
        // explains.
        step(2, () -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = 8);
        shot("02_zombie_arm_first_person", 10);

        // --- Zombie form in third person, and how zombies and daylight treat it ---
        camera(CameraType.THIRD_PERSON_FRONT, true);
        shot("03_zombie_form", 20);
        // A fire-resistant zombie beside the player, who loses fire resistance.
        server(100, sp -> {
            // Three blocks beside the player and facing it. The 100-tick wait after this gives the
            // zombie time to pick a target or not, and gives the unprotected player time to catch
            // fire.
            Mob zombie = spawn(sp, EntityType.f_20501_, 3.5, groundY, 4.5, 90);
            zombie.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_, 100000, 0, false, false));
            sp.m_21195_(MobEffects.f_19607_);
        });
        server(5, sp -> {
            // Takes the first zombie within 8 blocks; after the vessel was used up, this is the
            // only one.
            Mob zombie = sp.m_284548_().m_45976_(Zombie.class,
                    sp.m_20191_().m_82400_(8)).get(0);
            check("a zombie leaves a zombie-bodied player be", zombie.m_5448_() != sp,
                    "target=" + zombie.m_5448_());
            check("a zombie body burns in daylight", sp.m_20094_() > 0, "fire=" + sp.m_20094_());
            // Removed, and the fire put out, so neither affects the ritual that follows.
            zombie.m_146870_();
            // Put the fire out.
            sp.m_20095_();
            sp.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_, 100000, 0, false, false));
        });

        // --- The ritual restores the original body ---
        server(1, sp -> check("the ritual begins", Ritual.begin(sp), ""));
        // 8 damage during the ritual must leave health exactly as it was.
        server(10, sp -> {
            float before = sp.m_21223_();
            sp.m_6469_(sp.m_269291_().m_269264_(), 8.0F);
            check("nothing hurts you during the ritual", sp.m_21223_() == before,
                    "health " + before + " -> " + sp.m_21223_());
        });
        // Screenshots at points through the ritual.
        shot("04_ritual_rise_t30", 18);
        // Counting from the step that began the ritual, the first picture falls 2 + 11 + 19 = 32
        // client ticks later. Each later shot(name, b) lands b + 3 ticks after the previous
        // picture: here 62, 52, 17 and 32 ticks.
        shot("05_ritual_unbind_t90", 59);
        shot("06_ritual_flicker_t140", 49);
        shot("07_ritual_flicker_t155", 14);
        shot("08_ritual_return_t185", 29);
        // An extra pause so the ritual has finished before the restore checks.
        step(40, () -> {});
        server(5, sp -> {
            SoulRecord rec = rec(sp);
            check("the ritual restores the original body", rec.form == null && !rec.inRitual(), "form=" + rec.form);
            // 20 is the plain body's maximum, with no form or seal adding to it.
            check("max health back to normal", sp.m_21233_() == 20.0F, "max=" + sp.m_21233_());
        });
        shot("09_restored", 10);

        // --- Other forms, in the third person ---
        for (Form f : new Form[] { Form.SKELETON, Form.VILLAGER, Form.PILLAGER, Form.EVOKER, Form.HUSK,
                Form.WITHER_SKELETON, Form.DROWNED }) {
            // Each lambda captures its own loop value f, so each queued step applies a different
            // form, with 12 ticks before its picture.
            server(1, sp -> setForm(sp, f));
            shot("10_form_" + f.name().toLowerCase(), 12);
        }
        server(5, sp -> setForm(sp, null));

        // --- A hollow cyborg awakens and carries the soul ---
        camera(CameraType.FIRST_PERSON, true);
        server(20, sp -> {
            // Starts over at the origin, with the cyborg three blocks ahead and facing the player.
            clearMobs(sp);
            sp.m_6021_(0.5, groundY, 0.5);
            HollowCyborg c =
                    spawn(sp, ModEntities.HOLLOW_CYBORG.get(), 0.5, groundY, 3.5, 180);
            check("a hollow cyborg starts dormant", !c.isAwake(), "");
        });
        look(0, 15);
        shot("11_cyborg_hollow", 25);
        server(1, sp -> {
            HollowCyborg c = sp.m_284548_()
                    .m_45976_(HollowCyborg.class, sp.m_20191_().m_82400_(8)).get(0);
            // Uses a single shard created for this call, not one from the inventory.
            Possession.impart(sp, c, new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get()));
            check("imparting wakes the cyborg", c.isAwake() && rec(sp).vessel != null, "");
        });
        shot("12_cyborg_awake", 25);

        // Moves eight blocks the other way before the fatal damage, as in the zombie section.
        server(5, sp -> sp.m_6021_(-7.5, groundY, 0.5));
        server(10, sp -> sp.m_6469_(sp.m_269291_().m_269264_(), 1000.0F));
        server(30, sp -> {
            check("death moves the soul into the cyborg", Form.CYBORG.id().equals(rec(sp).form),
                    "form=" + rec(sp).form);
            // 40 is the plain 20 plus the 20 the check names.
            check("the cyborg frame adds 20 health", sp.m_21233_() == 40.0F, "max=" + sp.m_21233_());
            sp.m_150109_().f_35977_ = 8;
        });
        look(180, 0);
        camera(CameraType.FIRST_PERSON, false);
        step(2, () -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = 8);
        shot("13_cyborg_arm_first_person", 10);
        camera(CameraType.THIRD_PERSON_FRONT, true);
        shot("14_cyborg_form", 20);

        // --- Sealing the Wither ---
        server(10, sp -> setForm(sp, null));
        camera(CameraType.FIRST_PERSON, true);
        server(20, sp -> {
            clearMobs(sp);
            sp.m_6021_(0.5, groundY, 0.5);
            WitherBoss wither =
                    spawn(sp, EntityType.f_20496_, 0.5, groundY + 3.0, 14.5, 180);
            // The flag is set before the arrow is fired at it in the next step.
            wither.m_21557_(true);
        });
        look(0, -10);
        // Aims two blocks above the Wither's position. The 30-block search covers its placement 14
        // blocks ahead.
        server(1, sp -> {
            WitherBoss wither =
                    sp.m_284548_().m_45976_(WitherBoss.class,
                            sp.m_20191_().m_82400_(30)).get(0);
            shoot(sp, wither.m_20182_().m_82520_(0, 2, 0));
        });
        shot("15_sealing_wither_first_person", 45);
        camera(CameraType.THIRD_PERSON_BACK, true);
        shot("16_sealing_wither_third_person", 25);
        // Let the seal complete.
        step(50, () -> {});
        // Runs after the arrow's flight, the 45- and 25-tick shots and the 50-tick pause.
        server(5, sp -> {
            SoulRecord rec = rec(sp);
            check("the Wither is sealed", rec.sealed == SealedBoss.WITHER, "sealed=" + rec.sealed);
            check("the Wither is gone",
                    sp.m_284548_().m_45976_(WitherBoss.class,
                            sp.m_20191_().m_82400_(40)).isEmpty(), "");
            // Both the 60 maximum health and the flight permission must hold at once.
            check("a withered vessel has 60 health and can fly", sp.m_21233_() == 60.0F && sp.m_150110_().f_35936_,
                    "max=" + sp.m_21233_() + " mayfly=" + sp.m_150110_().f_35936_);
        });
        camera(CameraType.THIRD_PERSON_FRONT, true);
        shot("17_withered_vessel", 40);

        // --- Sealed powers: Skull Barrage, Wither Nova and Armageddon ---
        camera(CameraType.THIRD_PERSON_BACK, true);
        // Four targets at x = -3, -1, 1 and 3, twelve blocks ahead.
        server(10, sp -> {
            // Four targets in a row ahead.
            for (int i = 0; i < 4; i++) spawn(sp, EntityType.f_20513_, -3 + i * 2, groundY, 12.5, 180);
        });
        look(0, 5);
        // Power slots 0, 1 and 2 are used in the order the section heading lists them.
        server(1, sp -> Powers.use(sp, 0));
        shot("18_skull_barrage", 7);
        step(30, () -> {});
        server(1, sp -> {
            float before = sp.m_21223_();
            Powers.use(sp, 1);
            // Health may rise but must not fall across the cast.
            check("your own Wither Nova does not hurt you", sp.m_21223_() >= before,
                    "health " + before + " -> " + sp.m_21223_());
        });
        shot("19_wither_nova", 2);
        step(40, () -> {});
        server(1, sp -> Powers.use(sp, 2));
        shot("20_armageddon", 40);
        step(100, () -> {});
        // A long pause comes first, so the effect has played out before the survival check.
        server(5, sp -> check("the calamity is survivable for its caster", sp.m_6084_() && sp.m_21223_() > 0,
                "health=" + sp.m_21223_()));

        // --- The sealed-boss HUD ---
        camera(CameraType.FIRST_PERSON, false);
        shot("21_hud_wither", 5);

        // --- Re-sealing is forbidden ---
        server(10, sp -> {
            // A second Wither four blocks nearer, shot at once while the first seal is still held.
            clearMobs(sp);
            sp.m_6021_(0.5, groundY, 0.5);
            WitherBoss w =
                    spawn(sp, EntityType.f_20496_, 0.5, groundY + 3.0, 10.5, 180);
            w.m_21557_(true);
            shoot(sp, w.m_20182_().m_82520_(0, 2, 0));
        });
        server(40, sp -> {
            // Passes only if the record still names the Wither and the new Wither is still present
            // within 40 blocks.
            check("a second seal is refused", rec(sp).sealed == SealedBoss.WITHER
                    && !sp.m_284548_().m_45976_(WitherBoss.class,
                            sp.m_20191_().m_82400_(40)).isEmpty(), "");
            clearMobs(sp);
            // Clearing the seal takes away the extra health and the flight.
            rec(sp).sealed = null;
            // Refreshed after clearing, so the check reads the recalculated maximum and flight.
            Traits.refresh(sp, rec(sp));
            check("clearing the seal takes flight away", !sp.m_150110_().f_35936_
                    && sp.m_21233_() == 20.0F, "mayfly=" + sp.m_150110_().f_35936_ + " max=" + sp.m_21233_());
            // Synced so the client also drops the sealed state before the dragon shots.
            Net.syncSoul(sp, SoulSyncPacket.EVENT_NONE);
            // A hovering dragon for the next seal.
            EnderDragon dragon =
                    spawn(sp, EntityType.f_20565_, 0.5, groundY + 8.0, 24.5, 180);
            dragon.m_31157_().m_31416_(EnderDragonPhase.f_31387_);
        });
        camera(CameraType.FIRST_PERSON, true);
        look(0, -12);
        server(1, sp -> {
            EnderDragon dragon =
                    sp.m_284548_().m_45976_(EnderDragon.class,
                            sp.m_20191_().m_82400_(80)).get(0);
            // Aims at the box of the dragon part at index 2. The 80-block search covers a dragon
            // placed 24 blocks ahead and 8 up.
            shoot(sp, dragon.m_31156_()[2].m_20191_().m_82399_());
        });
        shot("22_sealing_dragon", 45);

        // --- Sealing the dragon: draconic vessel ---
        step(70, () -> {});
        // The 70 extra ticks after the shot give the arrow and the seal time to finish.
        server(5, sp -> {
            SoulRecord rec = rec(sp);
            check("the Ender Dragon is sealed", rec.sealed == SealedBoss.DRAGON, "sealed=" + rec.sealed);
            check("a draconic vessel has 60 health", sp.m_21233_() == 60.0F, "max=" + sp.m_21233_());
        });
        // Dragon's breath clouds, unowned and owned by the player, must not hurt it.
        server(1, sp -> {
            // One cloud with no owner and one owned by the player, both centred on the player with
            // the same settings. Damage from either kind would show as lost health.
            for (LivingEntity owner : new LivingEntity[] { null, sp }) {
                AreaEffectCloud cloud =
                        new AreaEffectCloud(sp.m_9236_(), sp.m_20185_(), sp.m_20186_(), sp.m_20189_());
                if (owner != null) cloud.m_19718_(owner);
                cloud.m_19724_(ParticleTypes.f_123799_);
                cloud.m_19712_(3.0F);
                cloud.m_19734_(60);
                cloud.m_19716_(new MobEffectInstance(
                        MobEffects.f_19602_, 1, 1));
                sp.m_9236_().m_7967_(cloud);
            }
        });
        step(45, () -> {});
        // Health must still equal the maximum after more than 45 ticks inside both clouds.
        server(1, sp -> check("dragon's breath cannot hurt a draconic vessel",
                sp.m_21223_() == sp.m_21233_(), "health=" + sp.m_21223_() + "/" + sp.m_21233_()));
        camera(CameraType.THIRD_PERSON_FRONT, true);
        shot("23_draconic_vessel", 40);
        camera(CameraType.THIRD_PERSON_BACK, true);
        look(30, 10);
        shot("24_draconic_vessel_back", 10);

        // --- Dragon form: flight ---
        server(5, sp -> {
            // Sets the flying flag and calls the update, then lifts the player six blocks, so the
            // two shots catch the form in the air.
            sp.m_150110_().f_35935_ = true;
            sp.m_6885_();
            sp.m_6021_(0.5, groundY + 6.0, 0.5);
        });
        shot("25_dragon_flight_a", 30);
        shot("26_dragon_flight_b", 4);

        // --- Dragon's breath on a row of targets ---
        server(5, sp -> {
            // Flight off again and back on the ground before the breath targets.
            sp.m_150110_().f_35935_ = false;
            sp.m_6885_();
            sp.m_6021_(0.5, groundY, 0.5);
            // Four targets in a row ahead.
            for (int i = 0; i < 4; i++) spawn(sp, EntityType.f_20493_, -3 + i * 2, groundY, 12.5, 180);
        });
        look(0, 5);
        server(1, sp -> Powers.use(sp, 0));
        shot("27_dragon_breath", 12);

        // --- Dragon powers ---
        step(20, () -> {});
        server(1, sp -> {
            Vec3 before = sp.m_20182_();
            Powers.use(sp, 1);
            // Only the straight-line distance is measured, not its direction.
            check("Void Rend moves you forward", sp.m_20182_().m_82554_(before) > 5,
                    "moved " + sp.m_20182_().m_82554_(before));
        });
        shot("28_void_rend", 3);
        // Back to the start for Starfall.
        step(30, () -> {});
        server(1, sp -> {
            // Back to the origin, because Void Rend moved the player.
            sp.m_6021_(0.5, groundY, 0.5);
            Powers.use(sp, 2);
        });
        look(0, -15);
        shot("29_starfall", 30);
        step(80, () -> {});
        server(5, sp -> check("the caster survives Starfall", sp.m_6084_(), "health=" + sp.m_21223_()));

        // --- The dragon HUD ---
        camera(CameraType.FIRST_PERSON, false);
        // Slot 2 is chosen on the server first.
        server(1, sp -> sp.m_150109_().f_35977_ = 2);
        // Set again on the client, which does not learn of the server's change.
        step(2, () -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = 2);
        shot("30_hud_dragon", 10);

        // --- Imparting into a villager, then destroying the vessel ---
        camera(CameraType.FIRST_PERSON, true);
        server(20, sp -> {
            clearMobs(sp);
            SoulRecord rec = rec(sp);
            rec.sealed = null;
            // Clears the dragon seal so the villager test runs on a plain body.
            Traits.refresh(sp, rec);
            sp.m_6021_(0.5, groundY, 0.5);
            LivingEntity villager =
                    spawn(sp, EntityType.f_20492_, 0.5, groundY, 2.5, 180);
            // Two shards go into the main hand, then the player interacts with the villager as a
            // right-click would.
            sp.m_21008_(InteractionHand.MAIN_HAND,
                    new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get(), 2));
            sp.m_36157_(villager, InteractionHand.MAIN_HAND);
            check("right-clicking a villager with a shard imparts instead of trading",
                    rec.vessel != null && rec.vessel.entity.equals(villager.m_20148_()),
                    "vessel=" + (rec.vessel == null ? "none" : "set"));
            // The villager is destroyed here; the link should be gone within the 10 ticks before
            // the next check.
            villager.m_6074_();
        });
        server(10, sp -> check("a destroyed vessel breaks the link", rec(sp).vessel == null, ""));

        // --- The Tome of Resurrection and the Sealing Bow, by their own uses ---
        server(10, sp -> {
            // A form is set first, so the Tome has a body to restore.
            setForm(sp, Form.SKELETON);
            ItemStack tome = new ItemStack(ModItems.TOME_OF_RESURRECTION.get());
            sp.m_21008_(InteractionHand.MAIN_HAND, tome);
            tome.m_41682_(sp.m_9236_(), sp, InteractionHand.MAIN_HAND);
            check("the Tome starts the ritual when used", rec(sp).inRitual(), "");
        });
        server(10, sp -> {
            rec(sp).ritualTicks = -1;
            setForm(sp, null);
            // The inventory is cleared and given exactly four arrows, so one shot should leave
            // three.
            sp.m_150109_().m_6211_();
            sp.m_150109_().m_36054_(new ItemStack(ModItems.SEALING_ARROW.get(), 4));
            ItemStack bow = new ItemStack(ModItems.SEALING_BOW.get());
            sp.m_21008_(InteractionHand.MAIN_HAND, bow);
            int before = sp.m_150109_().m_18947_(ModItems.SEALING_ARROW.get());
            // The remaining-use argument is the full use duration minus 20, so the bow counts as
            // drawn for 20 ticks.
            bow.m_41720_().m_5551_(bow, sp.m_9236_(), sp, bow.m_41779_() - 20);
            // Counts arrows within 8 blocks at once. The earlier clearMobs means only this shot's
            // arrow can be there.
            int arrows = sp.m_284548_().m_45976_(SealingArrow.class,
                    sp.m_20191_().m_82400_(8)).size();
            check("drawing the Sealing Bow looses a Sealing Arrow and spends one",
                    arrows == 1 && sp.m_150109_().m_18947_(ModItems.SEALING_ARROW.get()) == before - 1,
                    "arrows=" + arrows + " left=" + sp.m_150109_().m_18947_(ModItems.SEALING_ARROW.get()));
        });

        // --- Dying without a vessel: the Soul Shard, then the ghost ---
        server(20, sp -> {
            clearMobs(sp);
            setForm(sp, null);
            sp.m_6021_(0.5, groundY, 0.5);
            sp.m_21153_(sp.m_21233_());
            // Both checks guard the ghost test: no link may catch this death, and no earlier shard
            // may be lying around to upset the count below.
            check("no vessel waits before the fatal blow", rec(sp).vessel == null, "");
            check("no Soul Shard was dropped while a vessel caught the earlier deaths",
                    sp.m_284548_().m_45976_(SoulShardEntity.class,
                            sp.m_20191_().m_82400_(64)).isEmpty(), "");
        });
        // The same fatal damage, now with no vessel to catch it.
        server(20, sp -> sp.m_6469_(sp.m_269291_().m_269264_(), 1000.0F));
        server(20, sp -> {
            SoulRecord rec = rec(sp);
            check("dying with no vessel leaves a ghost", rec.ghost && rec.ghostToken != null,
                    "ghost=" + rec.ghost);
            // Searches a 40 by 30 by 40 box around the origin, where the player fell.
            List<SoulShardEntity> shards = sp.m_284548_().m_45976_(
                    SoulShardEntity.class,
                    new AABB(-20, groundY - 10, -20, 20, groundY + 20, 20));
            check("a Soul Shard drops where you fell", shards.size() == 1, "shards=" + shards.size());
            if (!shards.isEmpty()) {
                // Two separate copies are taken before the entity is removed: the first revives,
                // and the second is kept for the stale-shard test.
                shardStack = shards.get(0).m_32055_().m_41777_();
                staleShard = shardStack.m_41777_();
                shards.get(0).m_146870_();
            }
        });
        // The death screen, then respawning as a ghost.
        shot("31_death_screen", 20);
        // Client-side respawn after the death shot; the next check expects spectator mode near the
        // death spot.
        step(5, () -> Minecraft.m_91087_().f_91074_.m_7583_());
        camera(CameraType.FIRST_PERSON, false);
        server(40, sp -> {
            check("the ghost rises where they died",
                    sp.m_5833_() && sp.m_20182_().m_82554_(
                    new Vec3(0.5, groundY, 0.5)) < 4,
                    "mode=" + sp.f_8941_.m_9290_() + " pos=" + sp.m_20182_());
            // Asks the server to switch the ghost to survival. The call must be refused and the
            // player must stay a spectator.
            check("a ghost cannot simply switch back to survival", !sp.m_143403_(GameType.SURVIVAL)
                    && sp.m_5833_(), "");
        });
        shot("32_ghost", 20);

        // --- A Soul Shard in a vessel brings them back ---
        server(20, sp -> {
            ServerLevel level = sp.m_284548_();
            LivingEntity zombie =
                    spawn(sp, EntityType.f_20501_, 6.5, groundY, 6.5, 180);
            // Placed two blocks from the zombie, the fake player uses the saved shard on it as a
            // right-click would.
            FakePlayer friend = FakePlayerFactory.get(level, new GameProfile(FRIEND, "Friend"));
            friend.m_7678_(6.5, groundY, 4.5, 0, 0);
            friend.m_21008_(InteractionHand.MAIN_HAND, shardStack);
            friend.m_36157_(zombie, InteractionHand.MAIN_HAND);
            // Only the fake player's hand is checked here; the revival itself is checked in the
            // next step, 20 ticks later.
            check("the Soul Shard is spent when it is used", friend.m_21205_().m_41619_(),
                    "hand=" + friend.m_21205_());
        });
        server(20, sp -> {
            SoulRecord rec = rec(sp);
            check("a Soul Shard in a vessel brings the ghost back", !rec.ghost
                    && Form.ZOMBIE.id().equals(rec.form), "ghost=" + rec.ghost + " form=" + rec.form);
            check("the revived player lives again, out of spectator",
                    sp.m_6084_() && !sp.m_5833_(), "mode=" + sp.f_8941_.m_9290_());
            // Within 1.5 blocks of where the zombie stood.
            check("they wake where the vessel stood",
                    sp.m_20182_().m_82554_(new Vec3(6.5, groundY, 6.5)) < 1.5,
                    "pos=" + sp.m_20182_());
        });
        camera(CameraType.THIRD_PERSON_FRONT, true);
        shot("33_revived_in_vessel", 15);

        // --- A stale shard is spent and does nothing ---
        server(10, sp -> {
            ServerLevel level = sp.m_284548_();
            LivingEntity zombie =
                    spawn(sp, EntityType.f_20501_, 9.5, groundY, 6.5, 180);
            // Same profile as before; no position is set this time.
            FakePlayer friend = FakePlayerFactory.get(level, new GameProfile(FRIEND, "Friend"));
            friend.m_21008_(InteractionHand.MAIN_HAND, staleShard);
            friend.m_36157_(zombie, InteractionHand.MAIN_HAND);
            // Passes only if the zombie has no owner and the shard is gone from the hand. The
            // zombie is then removed.
            check("an old Soul Shard crumbles without reviving anyone",
                    Possession.ownerOf(zombie) == null && friend.m_21205_().m_41619_(), "");
            zombie.m_146870_();
        });

        // --- Old age: the clock sped up, then the rebirth ---
        camera(CameraType.FIRST_PERSON, true);
        server(20, sp -> {
            clearMobs(sp);
            setForm(sp, null);
            sp.m_6021_(0.5, groundY, 0.5);
            sp.m_21153_(sp.m_21233_());
            sp.m_9174_(40);
            // A vessel waits to catch the death from old age.
            LivingEntity zombie =
                    spawn(sp, EntityType.f_20501_, 0.5, groundY, 4.5, 180);
            // A single new shard makes this zombie the vessel for the coming death.
            Possession.impart(sp, zombie, new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get()));
            SoulRecord rec = rec(sp);
            // Forty ticks short of the end, with the clock sped up.
            rec.ageTicks = Aging.endTicks() - 40;
            rec.shownYear = -1;
            // Turns the rule on, runs the mod's admin command from the server's own command source
            // at scale 20, then confirms the new scale reached the saved data.
            sp.f_8924_.m_129900_().m_46170_(GameRules.f_46140_).m_46246_(true, sp.f_8924_);
            sp.f_8924_.m_129892_().m_230957_(sp.f_8924_.m_129893_(), "vessel admin timescale 20");
            check("the timescale command speeds the world clock up",
                    SoulData.get(sp.f_8924_).timeScale == 20,
                    "scale=" + SoulData.get(sp.f_8924_).timeScale);
        });
        // An empty server task that serves as an 80-tick wait for the age to run out.
        server(80, sp -> {});
        server(10, sp -> {
            SoulRecord rec = rec(sp);
            // The record must be marked spent and wear the zombie form, showing that the vessel
            // caught the old-age death.
            check("old age takes you at the appointed year",
                    rec.spent && Form.ZOMBIE.id().equals(rec.form),
                    "spent=" + rec.spent + " form=" + rec.form + " age=" + rec.years(Aging.yearTicks()));
            check("old age still lets a vessel catch you", sp.m_6084_() && !rec.ghost,
                    "alive=" + sp.m_6084_());
            // Scale back to 1 and the rule off again, so later sections run on a normal clock.
            sp.f_8924_.m_129892_().m_230957_(sp.f_8924_.m_129893_(), "vessel admin timescale 1");
            sp.f_8924_.m_129900_().m_46170_(GameRules.f_46140_).m_46246_(false, sp.f_8924_);
        });

        // --- Rebirth: the same consciousness, born again at the starting age ---
        server(1, sp -> Ritual.begin(sp));
        // Waits 215 ticks, past the 185-tick mark of the earlier ritual shots, before checking the
        // result.
        step(215, () -> {});
        server(10, sp -> {
            SoulRecord rec = rec(sp);
            // Age is read in years from the record's ticks and must equal the configured starting
            // age exactly.
            int age = rec.years(Aging.yearTicks());
            check("the ritual gives a body that died of old age its youth back",
                    rec.form == null && !rec.spent && age == VesselsConfig.STARTING_AGE.get(), "age=" + age
                            + " spent=" + rec.spent);
        });
        camera(CameraType.FIRST_PERSON, false);
        shot("34_reborn_hud", 15);

        // --- Old age with no vessel, and its ghost ---
        server(20, sp -> {
            clearMobs(sp);
            setForm(sp, null);
            // Same setup as the vessel case but with no vessel, so nothing catches the old-age
            // death.
            sp.m_6021_(0.5, groundY, 0.5);
            sp.m_21153_(sp.m_21233_());
            SoulRecord rec = rec(sp);
            rec.ageTicks = Aging.endTicks() - 40;
            rec.shownYear = -1;
            sp.f_8924_.m_129900_().m_46170_(GameRules.f_46140_).m_46246_(true, sp.f_8924_);
            sp.f_8924_.m_129892_().m_230957_(sp.f_8924_.m_129893_(), "vessel admin timescale 20");
        });
        server(90, sp -> {});
        server(10, sp -> {
            SoulRecord rec = rec(sp);
            // Relies on onDeath having stored the message of this old-age death.
            check("dying of old age says so", lastDeathMessage.toLowerCase(Locale.ROOT)
                    .contains("old age"), "message=" + lastDeathMessage);
            check("old age with no vessel leaves a ghost", rec.ghost && rec.spent,
                    "ghost=" + rec.ghost + " spent=" + rec.spent);
            sp.f_8924_.m_129892_().m_230957_(sp.f_8924_.m_129893_(), "vessel admin timescale 1");
            sp.f_8924_.m_129900_().m_46170_(GameRules.f_46140_).m_46246_(false, sp.f_8924_);
        });
        // Client respawn before the operator revive checks.
        step(10, () -> Minecraft.m_91087_().f_91074_.m_7583_());

        // --- An operator revives the ghost ---
        server(40, sp -> {
            // adminRevive must report success, and both the record and the game mode must show the
            // ghost gone.
            check("an operator can revive a ghost", Ghosts.adminRevive(sp)
                    && !rec(sp).ghost && !sp.m_5833_(), "mode=" + sp.f_8941_.m_9290_());
            // A body that died spent comes back at the configured starting age.
            check("a revived spent body is young again",
                    rec(sp).years(Aging.yearTicks()) == VesselsConfig.STARTING_AGE.get(),
                    "age=" + rec(sp).years(Aging.yearTicks()));
        });
        // A short closing pause after the last server checks, before the tally is logged.
        step(5, () -> {});
    }

    /**
     * Not instantiable; all state is static.
     */
    private DevTest() { }
}
