// Stand-in for Minecraft's Minecraft (host, not its code).
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.tutorial.Tutorial;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * The client game, one per JVM: constructing it loads the mod as a client. Its loop ticks the integrated
 * server in the same thread, posts ClientTickEvent START and END around the client's tick and renders a
 * frame after each tick. Nothing is drawn: a frame keeps the render types asked for and the GUI's text.
 */
public class Minecraft {
    private static final GameProfile PROFILE = new GameProfile(
            UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
    private static final int LIGHT = 15728880; // full sky and block light
    private static final VertexConsumer NO_VERTICES = new VertexConsumer() {};
    private static Minecraft instance;

    public final File f_91069_; // gameDirectory
    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    public final GameRenderer f_91063_ = new GameRenderer(); // gameRenderer
    public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
    public final ForgeGui gui = new ForgeGui();
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public Screen f_91080_; // screen
    /** The last frame: the render types its entities and arm asked buffers for, and its GUI (drawn text kept). */
    public final List<RenderType> drawnTypes = new ArrayList<>();
    public GuiGraphics drawnGui = new GuiGraphics();
    private boolean running = true;
    private IntegratedServer singleplayerServer;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
    private final Tutorial tutorial = new Tutorial();
    private final ToastComponent toasts = new ToastComponent();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final LevelStorageSource levelSource;

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        this.levelSource = new LevelStorageSource(savesDir());
        instance = this;
        ModLoader.load(Dist.CLIENT, gameDirectory.toPath());
    }

    public static Minecraft m_91087_() { return instance; } // getInstance

    private Path savesDir() { return f_91069_.toPath().resolve("saves"); }

    /** Runs ticks until stop(), idling at the pace of the real game while no world is open; then leaves the world. */
    public void run() throws InterruptedException {
        while (running) {
            tick();
            // 50 ms is one tick at 20 per second; with a world open, ticks run back to back with
            // no wait, unlike the real game's fixed pace.
            if (f_91073_ == null) Thread.sleep(50);
        }
        disconnect();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (singleplayerServer != null) {
            singleplayerServer.tick();
            ServerPlayer sp = singleplayerServer.m_6846_().m_11259_(PROFILE.getId());
            if (sp != null) {
                if (sp.m_9236_().m_46472_() != f_91073_.m_46472_()) { // a new dimension: a new client level and player
                    f_91073_ = new ClientLevel(sp.m_284548_());
                    f_91074_ = new LocalPlayer(f_91073_, PROFILE);
                }
                f_91074_.follow(sp);
                if (sp.m_21224_() && !(f_91080_ instanceof DeathScreen)) m_91152_(new DeathScreen(false));
            }
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, f_91074_.input));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // The partial tick is always 0, so lerps such as the body rotation give the previous
        // tick's value; the real game passes 0 to 1 between ticks.
        render(0.0f);
    }

    /** One frame: every entity but the first-person camera, the arm in first person, the GUI and the screen. */
    private void render(float partialTick) {
        drawnTypes.clear();
        entityRenderDispatcher.drawnScales.clear();
        drawnGui = new GuiGraphics();
        MultiBufferSource buffers = type -> {
            drawnTypes.add(type);
            return NO_VERTICES;
        };
        if (f_91074_ != null) {
            PoseStack pose = new PoseStack();
            boolean firstPerson = f_91066_.m_92176_() == CameraType.FIRST_PERSON;
            for (Entity e : f_91073_.entitiesForRendering()) {
                if (firstPerson && e == m_91288_()) continue;
                EntityRenderer<? super Entity> r = entityRenderDispatcher.m_114382_(e);
                if (r == null) continue;
                r.m_7392_(e, Mth.m_14179_(partialTick, e.f_19859_, e.m_146908_()), partialTick, pose, buffers, LIGHT);
                // A pose left pushed fails the frame here; Minecraft's renderer makes no such
                // check.
                if (!pose.clear()) throw new IllegalStateException("Pose stack not empty after drawing " + e);
            }
            // The bare main arm in first person; hidden with the GUI, as a spectator, or behind a held item.
            if (firstPerson && !f_91066_.f_92062_ && !f_91074_.m_5833_() && f_91074_.m_21205_().m_41619_()
                    && !MinecraftForge.EVENT_BUS.post(new RenderArmEvent(pose, buffers, LIGHT, f_91074_, f_91074_.m_5737_()))) {
                buffers.m_6299_(RenderType.m_110458_(entityRenderDispatcher.m_114382_(f_91074_).m_5478_(f_91074_)));
            }
            if (!f_91066_.f_92062_ || f_91080_ != null) gui.render(drawnGui, partialTick);
        }
        if (f_91080_ != null) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, drawnGui));
    }

    /** A key pressed in game: with no screen open, each option key mapping bound to it queues a click. */
    public void pressKey(int key) {
        if (f_91080_ != null) return;
        for (KeyMapping k : f_91066_.keyMappings) if (k.key == key) k.clickCount++;
    }

    /** setScreen: sized to the GUI and posts ScreenEvent.Init.Post; none is the title screen out of a world. */
    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        f_91080_ = screen;
        if (screen == null) return;
        screen.f_96543_ = ForgeGui.WIDTH;
        screen.f_96544_ = ForgeGui.HEIGHT;
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    public void m_91395_() { running = false; } // stop: the loop ends

    /** Opens saves/<name> (made when missing): an integrated server on it, and this client's player joins it. */
    public void openWorld(String name) {
        disconnect();
        Path dir = savesDir().resolve(name);
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        singleplayerServer = new IntegratedServer(dir);
        f_91073_ = new ClientLevel(singleplayerServer.m_129783_());
        f_91074_ = new LocalPlayer(f_91073_, PROFILE); // here before joining, for the packets the login sends
        f_91074_.follow(singleplayerServer.m_6846_().join(PROFILE));
        m_91152_(null);
    }

    /** Leaves the open world: logging out, the player leaves and the integrated server stops. */
    public void disconnect() {
        if (singleplayerServer == null) return;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        ServerPlayer sp = singleplayerServer.m_6846_().m_11259_(PROFILE.getId());
        if (sp != null) singleplayerServer.m_6846_().leave(sp);
        singleplayerServer.stop();
        singleplayerServer = null;
        f_91073_ = null;
        f_91074_ = null;
        m_91152_(null);
    }

    public IntegratedServer m_91092_() { return singleplayerServer; } // getSingleplayerServer

    public Entity m_91288_() { return f_91074_; } // getCameraEntity: the player's own view

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher

    public EntityModelSet m_167973_() { return entityModels; } // getEntityModels

    public Tutorial m_91301_() { return tutorial; } // getTutorial

    public ToastComponent m_91300_() { return toasts; } // getToasts

    public RenderTarget m_91385_() { return mainRenderTarget; } // getMainRenderTarget

    public LevelStorageSource m_91392_() { return levelSource; } // getLevelSource

    public WorldOpenFlows m_231466_() { return new WorldOpenFlows(this); } // createWorldOpenFlows
}
