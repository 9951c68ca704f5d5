// Stand-in for Minecraft's Level (host, not its code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/** A flat world: solid below {@link #GROUND}, air from it up; it holds its entities, clock and rules. */
public abstract class Level {
    public enum ExplosionInteraction { NONE, MOB }

    public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
    public static final ResourceKey<Level> NETHER = dimension("the_nether");
    public static final ResourceKey<Level> f_46430_ = dimension("the_end"); // END

    /** The lowest air block of every column. */
    public static final int GROUND = 64;

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.create(); // random
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final GameRules gameRules;
    private final DamageSources damageSources;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, RegistryAccess registryAccess, GameRules gameRules) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.registryAccess = registryAccess;
        this.gameRules = gameRules;
        this.damageSources = new DamageSources(registryAccess);
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
    }

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension

    public RegistryAccess m_9598_() { return registryAccess; }

    public DamageSources m_269111_() { return damageSources; } // damageSources

    public GameRules m_46469_() { return gameRules; } // getGameRules

    public long m_46467_() { return gameTime; } // getGameTime

    public long m_46468_() { return dayTime; } // getDayTime

    /**
     * A fixed window of the day clock decides this, unlike Minecraft, which checks how dark the
     * sky is and so counts rain too; dayTime 36000 wraps to 12000 and is day, 13500 is night.
     */
    public boolean m_46461_() { // isDay
        long t = Math.floorMod(dayTime, 24000L);
        return t < 13000L || t >= 23000L;
    }

    // ---- entities ----

    /** The entities still in the level; removed ones are dropped here. */
    protected Collection<Entity> entities() {
        entities.values().removeIf(Entity::m_213877_);
        return entities.values();
    }

    public boolean m_7967_(Entity entity) { return add(entity, false); } // addFreshEntity

    /**
     * A plain item entity whose item has a custom entity joins as that entity instead (as Forge does);
     * a cancelled EntityJoinLevelEvent keeps it out.
     */
    protected boolean add(Entity entity, boolean loadedFromDisk) {
        if (entity.getClass() == ItemEntity.class && !f_46443_) {
            ItemStack stack = ((ItemEntity) entity).m_32055_();
            Entity custom = stack.m_41619_() || !stack.m_41720_().hasCustomEntity(stack) ? null
                    : stack.m_41720_().createEntity(this, entity, stack);
            if (custom != null) {
                entity.m_146870_();
                return add(custom, loadedFromDisk);
            }
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) return false;
        entities.put(entity.m_20148_(), entity);
        return true;
    }

    @Nullable
    public Entity m_6815_(int id) { // getEntity by network id
        for (Entity e : entities()) if (e.m_19879_() == id) return e;
        return null;
    }

    @Nullable
    public Player m_46003_(UUID uuid) { // getPlayerByUUID
        return entities().stream().filter(e -> e instanceof Player && e.m_20148_().equals(uuid))
                .map(e -> (Player) e).findFirst().orElse(null);
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (e != except && e.m_20191_().intersects(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    public List<Entity> m_45933_(@Nullable Entity except, AABB box) { return m_6249_(except, box, e -> true); } // getEntities

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); } // getEntitiesOfClass

    // ---- the flat terrain ----

    public int m_141937_() { return -64; } // getMinBuildHeight

    public int m_151558_() { return 320; } // getMaxBuildHeight

    public int m_5736_() { return GROUND - 1; } // getSeaLevel

    /**
     * Every column and heightmap type gives 64 here, unlike Minecraft, which reads the chunk's
     * heightmap.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) { return GROUND; } // getHeight

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { // getHeightmapPos
        return new BlockPos(pos.m_123341_(), GROUND, pos.m_123343_());
    }

    public boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= GROUND; } // canSeeSky

    /**
     * Only the box's bottom against the ground is tested, unlike Minecraft, which also checks
     * block shapes, colliding entities and the world border.
     */
    public boolean m_45756_(@Nullable Entity entity, AABB box) { return box.minY >= GROUND; } // noCollision

    public BlockHitResult m_45547_(ClipContext ctx) { // clip: the ground is the only block face
        Vec3 from = ctx.from, to = ctx.to;
        if (from.f_82480_ < GROUND) {
            return new BlockHitResult(from, Direction.UP, BlockPos.m_274446_(from), true);
        }
        if (to.f_82480_ >= GROUND) {
            Vec3 d = from.m_82546_(to);
            return BlockHitResult.miss(to, nearest(d), BlockPos.m_274446_(to));
        }
        // Block and fluid modes play no part here, unlike Minecraft; from y 70 to y 60, t = 6/10 =
        // 0.6 puts the hit at y 64 in block y 63.
        double t = (from.f_82480_ - GROUND) / (from.f_82480_ - to.f_82480_);
        Vec3 hit = new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t, GROUND,
                from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
        return new BlockHitResult(hit, Direction.UP, BlockPos.m_274446_(hit.m_82492_(0, 0.5, 0)), false);
    }

    private static Direction nearest(Vec3 d) {
        double ax = Math.abs(d.f_82479_), ay = Math.abs(d.f_82480_), az = Math.abs(d.f_82481_);
        if (ay >= ax && ay >= az) return d.f_82480_ >= 0 ? Direction.UP : Direction.DOWN;
        if (ax >= az) return d.f_82479_ >= 0 ? Direction.EAST : Direction.WEST;
        return d.f_82481_ >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // ---- effects: no sound, no particles ----

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) { } // playSound

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { } // addParticle

    public void m_6798_(int type, BlockPos pos, int data) { } // globalLevelEvent

    /**
     * The fire flag and interaction are ignored, no block breaks and no ExplosionEvent.Start is
     * posted, unlike Forge, where Start can cancel the blast.
     */
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire,
                               ExplosionInteraction interaction) { // explode
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        explosion.explode();
        return explosion;
    }
}
