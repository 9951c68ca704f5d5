// Stand-in for Minecraft's Minecraft (host, not its code).
package net.minecraft.client;

import java.io.File;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.tutorial.Tutorial;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelStorageSource;

/** The client game: one instance, its settings, screen, world, player and integrated server. */
public class Minecraft {
    private static Minecraft instance;

    public final File f_91069_; // gameDirectory
    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    public final GameRenderer f_91063_ = new GameRenderer(); // gameRenderer
    public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public Screen f_91080_; // screen
    public boolean running = true; // cleared by stop(); the game loop ends
    private IntegratedServer singleplayerServer;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Tutorial tutorial = new Tutorial();
    private final ToastComponent toasts = new ToastComponent();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final LevelStorageSource levelSource;

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        this.levelSource = new LevelStorageSource(new File(gameDirectory, "saves").toPath());
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; } // getInstance

    public void m_91152_(Screen screen) { f_91080_ = screen; } // setScreen

    public void m_91395_() { running = false; } // stop

    public IntegratedServer m_91092_() { return singleplayerServer; } // getSingleplayerServer

    public Entity m_91288_() { return f_91074_; } // getCameraEntity: the player's own view

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher

    public EntityModelSet m_167973_() { return entityModels; } // getEntityModels

    public Tutorial m_91301_() { return tutorial; } // getTutorial

    public ToastComponent m_91300_() { return toasts; } // getToasts

    public RenderTarget m_91385_() { return mainRenderTarget; } // getMainRenderTarget

    public LevelStorageSource m_91392_() { return levelSource; } // getLevelSource

    public WorldOpenFlows m_231466_() { return new WorldOpenFlows(this, levelSource); } // createWorldOpenFlows
}
