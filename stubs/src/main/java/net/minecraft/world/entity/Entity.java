// Stand-in for Minecraft's Entity (host, not its code).
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A thing in a level: id, UUID, type, position, rotation, motion, a box of its type's size,
 * persistent and synched data, fire that counts down, and removal. Each tick it moves by its motion.
 */
public abstract class Entity {
    private static int nextId;

    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_; // xo, yo, zo: position at the start of the tick
    public double f_19790_, f_19791_, f_19792_; // xOld, yOld, zOld
    private float yRot, xRot;
    public float f_19859_, f_19860_; // yRotO, xRotO
    private Vec3 deltaMovement = Vec3.f_82478_;
    public boolean f_19864_; // hurtMarked: motion changed and must be sent
    private AABB bb;
    public float fallDistance;
    public boolean f_146808_, f_146809_; // isInPowderSnow, wasInPowderSnow
    private boolean onGround, shiftKeyDown, sprinting, invisible, noGravity, invulnerable;
    private boolean customNameVisible, removed;
    private Pose pose = Pose.STANDING;
    @Nullable private Component customName;
    private int remainingFireTicks;
    @Nullable private CompoundTag persistentData;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    protected final RandomSource f_19796_ = RandomSource.create(); // random
    public int f_19797_; // tickCount

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.bb = type.m_20680_().m_20393_(Vec3.f_82478_);
        this.m_8097_();
    }

    protected void m_8097_() { } // defineSynchedData

    protected void m_7378_(CompoundTag tag) { } // readAdditionalSaveData

    protected void m_7380_(CompoundTag tag) { } // addAdditionalSaveData

    public int m_19879_() { return id; } // getId

    public UUID m_20148_() { return uuid; } // getUUID

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public EntityType<?> m_6095_() { return type; } // getType

    public Level m_9236_() { return level; } // level

    public void setLevel(Level level) { this.level = level; }

    @Nullable
    public MinecraftServer m_20194_() { // getServer
        return level instanceof ServerLevel server ? server.m_7654_() : null;
    }

    public DamageSources m_269291_() { return level.m_269111_(); } // damageSources

    public RandomSource m_217043_() { return f_19796_; } // getRandom

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // --- ticking ---

    public void m_8119_() { // tick
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (y < level.m_141937_() - 64) m_6088_();
        // Here every non-player entity moves by its motion in the base tick; in Minecraft the base
        // Entity tick does not move anything, and subclasses move themselves.
        if (!(this instanceof Player)) move(); // a player's client moves it
    }

    /** Moves by its motion with gravity and drag; the flat ground stops a fall, and a long fall hurts. */
    protected void move() {
        Vec3 m = noGravity ? deltaMovement : deltaMovement.m_82520_(0, -0.08, 0);
        if (m.equals(Vec3.f_82478_)) return;
        double ny = y + m.f_82480_;
        // The ground is one flat plane at Level.GROUND here; Minecraft collides the box with the
        // blocks around it.
        onGround = y >= Level.GROUND && ny < Level.GROUND;
        if (onGround) ny = Level.GROUND;
        if (ny < y) fallDistance += (float) (y - ny);
        m_6034_(x + m.f_82479_, ny, z + m.f_82481_);
        double drag = onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(m.f_82479_ * drag, onGround ? 0 : m.f_82480_ * 0.98, m.f_82481_ * drag);
        if (onGround && fallDistance > 0) {
            m_142535_(fallDistance, 1.0F, m_269291_().source(DamageTypes.FALL, null, null));
            m_183634_();
        }
    }

    protected void m_6088_() { m_146870_(); } // onBelowWorld

    // --- position, rotation, motion ---

    public double m_20185_() { return x; } // getX

    public double m_20186_() { return y; } // getY

    public double m_20189_() { return z; } // getZ

    public Vec3 m_20182_() { return new Vec3(x, y, z); } // position

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); } // blockPosition

    public void m_6034_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = type.m_20680_().m_20393_(new Vec3(x, y, z));
    }

    /** Places it and sets its rotation, with no movement between the old and new place. */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { // moveTo
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        m_146922_(yaw);
        m_146926_(pitch);
        f_19859_ = yaw;
        f_19860_ = pitch;
    }

    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); } // teleportTo

    public float m_146908_() { return yRot; } // getYRot

    public void m_146922_(float yaw) { yRot = yaw; } // setYRot

    public float m_146909_() { return xRot; } // getXRot

    public void m_146926_(float pitch) { xRot = pitch; } // setXRot

    public float m_5686_(float partialTick) { return f_19860_ + (xRot - f_19860_) * partialTick; } // getViewXRot

    /** The unit vector it faces, from its yaw and pitch. */
    public Vec3 m_20154_() { // getLookAngle
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement

    public void m_20256_(Vec3 motion) { deltaMovement = motion; } // setDeltaMovement

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); } // setDeltaMovement

    public AABB m_20191_() { return bb; } // getBoundingBox

    public float m_20205_() { return type.m_20680_().width; } // getBbWidth

    public float m_20206_() { return type.m_20680_().height; } // getBbHeight

    public float m_20192_() { return m_20206_() * 0.85F; } // getEyeHeight

    public double m_20188_() { return y + m_20192_(); } // getEyeY

    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); } // getEyePosition

    public double m_20280_(Entity other) { // distanceToSqr
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20096_() { return onGround; } // onGround

    public void m_6853_(boolean onGround) { this.onGround = onGround; } // setOnGround

    public void m_183634_() { fallDistance = 0.0F; } // resetFallDistance

    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; } // causeFallDamage

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; } // setNoGravity

    public boolean isNoGravity() { return noGravity; }

    public void m_8127_() { } // stopRiding: nothing rides here

    public boolean m_20159_() { return false; } // isPassenger

    // --- surroundings: the stand-in's world is dry ---

    public boolean m_20069_() { return false; } // isInWater

    public boolean m_20077_() { return false; } // isInLava

    public boolean m_20071_() { return false; } // isInWaterRainOrBubble

    public boolean m_204029_(TagKey<?> fluid) { return false; } // isEyeInFluid

    /** Full light where the sky is seen from its eyes, none elsewhere. */
    public float m_213856_() { // getLightLevelDependentMagicValue
        // Only 1 or 0 here, by whether the sky is seen; Minecraft gives a brightness from the
        // light level at the block.
        return level.m_45527_(BlockPos.m_274561_(x, m_20188_(), z)) ? 1.0F : 0.0F;
    }

    // --- fire and air ---

    public int m_20094_() { return remainingFireTicks; } // getRemainingFireTicks

    public void m_7311_(int ticks) { remainingFireTicks = ticks; } // setRemainingFireTicks

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); } // setSecondsOnFire

    public void m_20095_() { remainingFireTicks = 0; } // clearFire

    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; } // isOnFire

    public boolean m_5825_() { return type.fireImmune(); }

    public int m_6062_() { return 300; } // getMaxAirSupply

    public void m_20301_(int air) { } // setAirSupply: the stand-in's world is dry, so no one runs out

    // --- flags ---

    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown

    public void m_20260_(boolean down) { shiftKeyDown = down; } // setShiftKeyDown

    public boolean m_6047_() { return pose == Pose.CROUCHING; } // isCrouching

    public Pose m_20089_() { return pose; } // getPose

    public void m_20124_(Pose pose) { this.pose = pose; } // setPose

    public boolean m_20142_() { return sprinting; } // isSprinting

    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; } // setSprinting

    public boolean m_20145_() { return invisible; } // isInvisible

    public void m_6842_(boolean invisible) { this.invisible = invisible; } // setInvisible

    public void m_146915_(boolean glowing) { } // setGlowingTag: an outline only a renderer shows

    public boolean m_5833_() { return false; } // isSpectator

    public boolean m_6094_() { return false; } // isPushable

    public boolean m_7307_(Entity other) { return false; } // isAlliedTo: the stand-in has no teams

    // --- names ---

    @Nullable
    public Component m_7770_() { return customName; } // getCustomName

    public void m_6593_(@Nullable Component name) { customName = name; } // setCustomName

    public boolean m_8077_() { return customName != null; } // hasCustomName

    public void m_20340_(boolean visible) { customNameVisible = visible; } // setCustomNameVisible

    public boolean m_6052_() { return customNameVisible && m_8077_(); } // shouldShowName

    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); } // getName

    public Component m_5446_() { return m_7755_(); } // getDisplayName

    // --- damage and removal ---

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; } // setInvulnerable

    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        return removed || invulnerable && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt: a plain entity takes no damage

    public void m_6074_() { m_146870_(); } // kill

    public void m_146870_() { removed = true; } // discard

    public boolean m_213877_() { return removed; } // isRemoved

    public boolean m_6084_() { return !removed; } // isAlive

    // --- saving with its level ---

    /** Its type id, UUID, place, rotation, flags and persistent data, then its own save data. */
    public CompoundTag save() {
        // Motion, custom name, fall distance and air are not saved here, unlike Minecraft, so a
        // reload loses them.
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
        tag.m_128362_("UUID", uuid);
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128405_("Fire", remainingFireTicks);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    /** A new entity of the saved type with the saved state, or null when the type is unknown. */
    @Nullable
    public static Entity load(CompoundTag tag, Level level) {
        // The X, Y, Z, Yaw and Pitch keys are this stub's own; Minecraft stores "Pos" and
        // "Rotation" lists, so tags from one do not load in the other.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        Entity e = type == null ? null : type.m_20615_(level);
        if (e == null) return null;
        e.uuid = tag.m_128342_("UUID");
        e.m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        e.noGravity = tag.m_128471_("NoGravity");
        e.invulnerable = tag.m_128471_("Invulnerable");
        e.remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("ForgeData")) e.persistentData = tag.m_128469_("ForgeData");
        e.m_7378_(tag);
        return e;
    }

    // --- misc ---

    @Nullable
    public ItemStack m_142340_() { return null; } // getPickResult

    public void m_146852_(GameEvent event, @Nullable Entity cause) { } // gameEvent: nothing listens

    /** Drops a stack as an item entity at its feet. */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) { // spawnAtLocation
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }
}
