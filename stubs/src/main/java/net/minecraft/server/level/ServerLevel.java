// Stand-in for Minecraft's ServerLevel (host, not its code).
package net.minecraft.server.level;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * A level of a server; {@link #tick()} runs its clocks and entities. Its non-player entities are saved to
 * {@code <world>/entities/<dimension>.dat} and loaded back by the next server on that world.
 */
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

    private Path entitiesFile() {
        return server.worldDir.resolve("entities").resolve(m_46472_().m_135782_().m_135815_() + ".dat");
    }

    /** Writes every entity but the players. */
    public void saveEntities() {
        ListTag list = new ListTag();
        for (Entity e : entities()) if (!(e instanceof Player)) list.add(e.save());
        CompoundTag root = new CompoundTag();
        root.m_128365_("Entities", list);
        NbtIo.writeCompressed(root, entitiesFile());
    }

    /** Adds the saved entities, each joining as loaded from disk. */
    public void loadEntities() {
        if (!Files.exists(entitiesFile())) return;
        ListTag list = NbtIo.readCompressed(entitiesFile()).m_128437_("Entities", 10);
        for (int i = 0; i < list.size(); i++) {
            Entity e = Entity.load(list.m_128728_(i), this);
            if (e != null) add(e, true);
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

    /**
     * Fixed here; Minecraft returns the spawn stored in the level data.
     */
    public BlockPos m_220360_() { return new BlockPos(0, GROUND, 0); } // getSharedSpawnPos

    public boolean m_143340_(BlockPos pos) { return true; } // isPositionEntityTicking: every chunk is loaded

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) { // sendParticles
        // Always 0 here; Minecraft sends the particles to nearby players and returns how many
        // received them.
        return 0;
    }
}
