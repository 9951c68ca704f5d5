package com.lanbelix.entity;

import com.lanbelix.registry.ModItems;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * HOLLOW CYBORG — an empty shell with no AI of its own. It carries its own
 * equipment, drops its item form when killed by a survival player, neither when
 * killed by a creative one, and a few materials when killed by anything else.
 */
public class HollowCyborg extends LivingEntity {

    /** Non-null = a player owns this one. */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData
            .m_135353_(HollowCyborg.class, EntityDataSerializers.f_135041_);

    /**
     * Index 0 is the main hand and index 1 the off hand, the slot indexes that the equipment
     * getter and setter use; both lists start filled with the empty stack, never null.
     */
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);

    /** Keeps the shell awake even without an owner. */
    public boolean forceAwake;

    public HollowCyborg(EntityType<? extends HollowCyborg> type, Level level) {
        super(type, level);
    }

    /** Not a boss — twenty hearts. */
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base living-entity attributes and overrides three of them; the first,
        // 40.0, is the max health, and at two points a heart it gives the twenty hearts.
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /** No brain: it doesn't even extend {@code Mob} — a shell doesn't think. */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The owner is absent by default, so a freshly spawned shell is asleep unless forceAwake
        // is set.
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    /** Awake = somebody owns it OR forceAwake is set. */
    public boolean isAwake() {
        // forceAwake is a plain field, not synced data, so the client only sees the owner half of
        // this test.
        return this.forceAwake || this.f_19804_.m_135370_(OWNER).isPresent();
    }

    public void setOwner(@Nullable UUID owner) {
        // A null owner is stored as an empty Optional, which clears ownership and puts the shell
        // back to sleep unless forceAwake is set.
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(owner));
    }

    /** Its equipment lives in these lists; they are saved by hand in the NBT
     * methods below. */
    @Override
    public Iterable<ItemStack> m_6168_() {
        return this.armorItems;
    }

    @Override
    public Iterable<ItemStack> m_6167_() {
        return this.handItems;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        // The switch covers both slot types with no default, so every slot maps to one of the two
        // lists by its index.
        return switch (slot.m_20743_()) {
            case HAND -> this.handItems.get(slot.m_20749_());
            case ARMOR -> this.armorItems.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot.m_20743_()) {
            case HAND -> this.handItems.set(slot.m_20749_(), stack);
            case ARMOR -> this.armorItems.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {
    }

    @Override
    protected void m_6138_() {
    }

    @Override
    public boolean m_5801_() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    /** Never takes fall damage. */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public ItemStack m_142340_() {
        return new ItemStack(ModItems.HOLLOW_CYBORG.get());
    }

    /**
     * A direct hit from a creative-mode player kills it outright; any other damage
     * is handled normally and shows a burst of particles.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage is resolved only on the server, and a removed shell ignores further hits.
        if (this.m_9236_().f_46443_ || this.m_213877_()) {
            return false;
        }
        // creative player striking it directly: instant kill
        if (source.m_7639_() instanceof Player p && p.m_150110_().f_35937_
                && source.m_7640_() == p) {
            // Only when the player is both the cause and the direct source; a creative player's
            // arrow goes through normal damage. The player's own blow is lethal, so the player is
            // the killer and the creative rule for the death loot holds.
            super.m_6469_(source, Float.MAX_VALUE);
            return true;
        }
        boolean hurt = super.m_6469_(source, amount);
        // Particles appear only when the base damage actually landed, so blocked or ignored hits
        // show nothing.
        if (hurt && this.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_175830_, this.m_20185_(), this.m_20186_() + 1.2,
                    this.m_20189_(), 8, 0.25, 0.4, 0.25, 0.2);
        }
        return hurt;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        Entity killer = source.m_7639_();
        // A creative player gets no shell item back, so creative kills can't duplicate the item;
        // other killers give 3 and 2 of two base items.
        if (killer instanceof Player p) {
            // killed by a player: the shell's own item, unless the player is in creative
            if (!p.m_150110_().f_35937_) {
                this.m_19983_(new ItemStack(ModItems.HOLLOW_CYBORG.get()));
            }
        } else {
            // any other death: a few raw materials
            this.m_19983_(new ItemStack(Items.f_42416_, 3));
            this.m_19983_(new ItemStack(Items.f_42451_, 2));
        }
        // whatever it carried drops on the ground
        for (ItemStack s : this.handItems)
            if (!s.m_41619_()) {
                this.m_19983_(s);
            }
        for (ItemStack s : this.armorItems)
            if (!s.m_41619_()) {
                this.m_19983_(s);
            }
        // Emptying the lists after dropping stops the same stacks from being dropped or saved a
        // second time.
        this.handItems.clear();
        this.armorItems.clear();
    }

    /** Owned shells (not force-awakened ones) occasionally give off particles on
     * the client. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // forceAwake is never synced to the client, so on the client this usually tracks ownership
        // alone; a 1 in 30 chance per tick gives about one puff every 1.5 seconds.
        if (this.m_9236_().f_46443_ && this.isAwake() && !this.forceAwake
                && this.f_19796_.m_188503_(30) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_175830_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    this.m_20186_() + 1.0 + this.f_19796_.m_188500_() * 0.8,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    0.0, 0.02, 0.0);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The owner key is written only when present, and loading treats a missing key as no
        // owner.
        this.f_19804_.m_135370_(OWNER).ifPresent(u -> tag.m_128362_("Owner", u));
        tag.m_128365_("HandItems", saveItems(this.handItems));
        tag.m_128365_("ArmorItems", saveItems(this.armorItems));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setOwner(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null);
        // Type 10 is the compound tag type; entries of any other type are skipped, leaving an
        // empty list.
        loadItems(tag.m_128437_("HandItems", 10), this.handItems);
        loadItems(tag.m_128437_("ArmorItems", 10), this.armorItems);
    }

    private static ListTag saveItems(NonNullList<ItemStack> items) {
        ListTag list = new ListTag();
        for (ItemStack s : items)
            list.add(s.m_41739_(new CompoundTag()));
        return list;
    }

    private static void loadItems(ListTag list, NonNullList<ItemStack> into) {
        // Copies only as many entries as both sides hold; extra saved entries are ignored and
        // slots with no entry keep their current stacks.
        for (int i = 0; i < into.size() && i < list.size(); i++)
            into.set(i, ItemStack.m_41712_(list.m_128728_(i)));
    }
}
