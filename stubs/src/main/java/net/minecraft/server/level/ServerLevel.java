// Stand-in for Minecraft's ServerLevel (host, not its code).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** A level of a server; {@link #tick()} runs its clocks and entities. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false, server.registryAccess(), server.m_129900_());
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; } // getServer

    /** One tick: the clocks (the day only while the daylight rule is on), then every entity, a player between its PlayerTickEvents. */
    public void tick() {
        gameTime++;
        if (m_46469_().m_46207_(GameRules.f_46140_)) dayTime++;
        for (Entity e : new ArrayList<>(entities())) {
            if (e.m_213877_()) continue;
            if (e instanceof ServerPlayer p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            e.m_8119_();
            if (e instanceof ServerPlayer p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
    }

    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    public void m_8615_(long time) { dayTime = time; } // setDayTime

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) { } // setWeatherParameters: the weather stays clear

    @Nullable
    public Entity m_8791_(UUID uuid) { // getEntity
        for (Entity e : entities()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    public void removePlayerImmediately(ServerPlayer player) { entities().remove(player); } // leaves this level only

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities()); } // getAllEntities

    public List<ServerPlayer> m_6907_() { // players
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    public BlockPos m_220360_() { return new BlockPos(0, GROUND, 0); } // getSharedSpawnPos

    public boolean m_143340_(BlockPos pos) { return true; } // isPositionEntityTicking: every chunk is loaded

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) { // sendParticles
        return 0;
    }
}
