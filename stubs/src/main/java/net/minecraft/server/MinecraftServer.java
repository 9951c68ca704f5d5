// Stand-in for Minecraft's MinecraftServer (host, not its code).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

/**
 * A server on one world folder with the overworld, the nether and the end. Starting it (construction) posts
 * RegisterCommandsEvent and loads the saved entities; its saved data lives under {@code <worldDir>/data}.
 */
public abstract class MinecraftServer {
    public final Path worldDir;
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands;
    private int tickCount;

    protected MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.f_46430_)) {
            levels.put(key, new ServerLevel(this, key));
        }
        m_129783_().m_8895_().folder = worldDir.resolve("data"); // the overworld keeps the world's saved data
        commands = new Commands();
        for (ServerLevel level : levels.values()) level.loadEntities();
    }

    public RegistryAccess registryAccess() { return RegistryAccess.host(); }

    public GameRules m_129900_() { return gameRules; } // getGameRules

    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); } // overworld

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); } // getLevel

    public PlayerList m_6846_() { return playerList; } // getPlayerList

    public int m_129921_() { return tickCount; } // getTickCount

    /** Queues a task for the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public Commands m_129892_() { return commands; } // getCommands

    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, 4); } // createCommandSourceStack: the console

    /** One tick: queued tasks, ServerTickEvent START, every level's tick, ServerTickEvent END. */
    public void tick() {
        tickCount++;
        // Tasks wait for the next tick even when queued from the server thread, where Minecraft's
        // execute runs them at once.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Writes every level's entities and every dirty saved data. */
    public void saveAll() {
        for (ServerLevel level : levels.values()) {
            level.saveEntities();
            level.m_8895_().save();
        }
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        saveAll();
    }
}
