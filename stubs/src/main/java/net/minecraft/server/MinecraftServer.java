// Stand-in for Minecraft's MinecraftServer (host, not its code).
package net.minecraft.server;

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

/** A server with the overworld, the nether and the end. */
public abstract class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    /** Tasks handed over by {@link #execute}, run by the server's tick. */
    protected final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    protected int tickCount;

    protected MinecraftServer(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(key, new ServerLevel(this, key));
        }
    }

    public RegistryAccess m_206579_() { return registryAccess; } // registryAccess

    public GameRules m_129900_() { return gameRules; } // getGameRules

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); } // overworld

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); } // getLevel

    public PlayerList m_6846_() { return playerList; } // getPlayerList

    public int m_129921_() { return tickCount; } // getTickCount

    public void execute(Runnable task) { tasks.add(task); }

    public Commands m_129892_() { return commands; } // getCommands

    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, 4); } // createCommandSourceStack: permission 4
}
