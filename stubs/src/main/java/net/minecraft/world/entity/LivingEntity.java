// Stand-in for Minecraft's LivingEntity (host, not its code).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * A living entity: attributes (from the supplier registered for its type), health held within its
 * maximum, effects, equipment by slot, a combat tracker, and the animation state renderers read.
 * Effects count down each tick. Damage lowers health; at zero it dies, and a non-player body is removed
 * twenty ticks later.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    protected boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private final CombatTracker combatTracker = new CombatTracker(this);
    @Nullable private LivingEntity lastHurtByMob;

    public float f_20883_, f_20884_, f_20885_, f_20886_; // yBodyRot, yBodyRotO, yHeadRot, yHeadRotO
    public boolean f_20911_; // swinging
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND; // swingingArm
    public int f_20913_; // swingTime
    public float f_20920_, f_20921_; // oAttackAnim, attackAnim
    public int f_20916_, f_20917_, f_20919_; // hurtTime, hurtDuration, deathTime
    public final WalkAnimationState f_267362_ = new WalkAnimationState(); // walkAnimation

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        for (EquipmentSlot slot : EquipmentSlot.values()) equipment.put(slot, ItemStack.f_41583_);
        this.health = m_21233_();
    }

    /** The attributes every living entity has. */
    public static AttributeSupplier.Builder m_21183_() { // createLivingAttributes
        return new AttributeSupplier.Builder()
                .add(Attributes.f_22276_)
                .add(Attributes.f_22278_)
                .add(Attributes.f_22279_)
                .add(Attributes.f_22284_)
                .add(Attributes.f_22285_);
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); } // getAttribute

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (f_20916_ > 0) f_20916_--;
        effects.values().removeIf(e -> !e.tickDown());
        if (dead && !(this instanceof Player) && ++f_20919_ >= 20) m_146870_();
    }

    // --- health and death ---

    public float m_21223_() { return health; } // getHealth

    public void m_21153_(float value) { health = Math.max(0.0F, Math.min(value, m_21233_())); } // setHealth

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); } // addAdditionalSaveData

    @Override
    protected void m_7378_(CompoundTag tag) { m_21153_(tag.m_128457_("Health")); } // readAdditionalSaveData

    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); } // getMaxHealth

    /**
     * No LivingHealEvent is posted here, unlike Forge.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); } // heal

    public boolean m_21224_() { return health <= 0.0F; } // isDeadOrDying

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; } // isAlive

    /**
     * LivingAttackEvent (cancelled: no damage), then LivingHurtEvent (cancelled: none; its amount is dealt);
     * health falls, the blow is kept for the death message, and at zero the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // No hurt cooldown here: unlike Minecraft, a second blow within ten ticks deals its full
        // amount.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        combatTracker.recordDamage(source, event.getAmount());
        f_20916_ = 10;
        // Armour, Resistance and absorption are not applied; Minecraft lowers the amount by them
        // before health falls.
        m_21153_(health - event.getAmount());
        if (m_21224_()) die(source);
        return true;
    }

    @Override
    public void m_6074_() { // kill: a lethal blow that nothing stands against
        m_6469_(m_269291_().source(DamageTypes.GENERIC_KILL, null, null), Float.MAX_VALUE);
    }

    /** LivingDeathEvent (cancelled: it lives on), else dead, with its death loot. */
    public void die(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        // Only the custom death loot, with looting 0; Minecraft also drops the loot table and
        // experience and posts LivingDropsEvent.
        m_7472_(source, 0, source.m_7639_() instanceof Player);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { // causeFallDamage: past three blocks
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) { } // dropCustomDeathLoot

    public CombatTracker m_21231_() { return combatTracker; } // getCombatTracker

    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; } // getLastHurtByMob

    public MobType m_6336_() { return m_6095_().isUndead() ? MobType.f_21641_ : MobType.UNDEFINED; } // getMobType

    public boolean m_6040_() { return false; } // canBreatheUnderwater

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; } // getHurtSound: sounds do nothing

    @Nullable
    protected SoundEvent m_5592_() { return null; } // getDeathSound

    /** Pushed away from the direction (x, z) the blow came from, less by its knockback resistance. */
    public void m_147240_(double strength, double x, double z) { // knockback
        strength *= 1.0 - m_21051_(Attributes.f_22278_).m_22135_();
        if (strength <= 0) return;
        Vec3 away = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_ / 2 - away.f_82479_, m_20096_() ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_,
                m.f_82481_ / 2 - away.f_82481_);
    }

    // --- effects ---

    public boolean m_5801_() { return true; } // isAffectedByPotions

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); } // addEffect

    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) { // addEffect
        if (!m_5801_()) return false;
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return false;
        // A new instance replaces the old one outright; Minecraft merges them, keeping the
        // stronger amplifier and the longer duration.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; } // removeEffect

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); } // hasEffect

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); } // getActiveEffects

    public boolean m_21219_() { // removeAllEffects
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    // --- equipment and hands ---

    public Iterable<ItemStack> m_6168_() { // getArmorSlots
        return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST),
                m_6844_(EquipmentSlot.HEAD));
    }

    public Iterable<ItemStack> m_6167_() { // getHandSlots
        return List.of(m_6844_(EquipmentSlot.MAINHAND), m_6844_(EquipmentSlot.OFFHAND));
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.get(slot); } // getItemBySlot

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); } // setItemSlot

    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; } // getMainArm

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem

    public ItemStack getProjectile(ItemStack weapon) { // the first ammo the bow takes, from the hands
        if (!(weapon.m_41720_() instanceof BowItem bow)) return ItemStack.f_41583_;
        for (InteractionHand hand : new InteractionHand[] {InteractionHand.OFF_HAND, InteractionHand.MAIN_HAND})
            if (bow.m_6437_().test(m_21120_(hand))) return m_21120_(hand);
        return ItemStack.f_41583_;
    }

    public ItemStack m_21211_() { return useItem; } // getUseItem

    public boolean m_6117_() { return !useItem.m_41619_(); } // isUsingItem

    public void m_21166_(EquipmentSlot slot) { } // broadcastBreakEvent: the break animation is for clients

    // --- body and head ---

    public void m_5616_(float yaw) { f_20885_ = yaw; } // setYHeadRot

    public void m_5618_(float yaw) { f_20883_ = yaw; } // setYBodyRot

    @Override
    public boolean m_6094_() { return m_6084_(); } // isPushable

    protected void m_7324_(Entity other) { } // doPush: nothing pushes here

    protected void m_6138_() { } // pushEntities
}
