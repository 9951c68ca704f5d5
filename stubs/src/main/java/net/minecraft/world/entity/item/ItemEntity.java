// Stand-in for Minecraft's ItemEntity (host, not its code).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A stack lying in the world, with a pick-up delay; it despawns after 6000 ticks unless unlimited, and five
 * points of damage its item can be hurt by destroy it.
 */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age, pickupDelay;
    private float health = 5.0F;
    private boolean unlimitedLifetime;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        // Counts every delay down; the game never counts 32767, which means no pick-up.
        if (pickupDelay > 0) pickupDelay--;
        if (!unlimitedLifetime && ++age >= 6000) m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_6673_(source) || m_9236_().f_46443_ 
                || !item.m_41619_() && !item.m_41720_().m_41386_(source)) return false;
        health -= amount;
        if (health <= 0.0F) m_146870_();
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
        // Health isn't saved; a reload restores 5.
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
    }

    public ItemStack m_32055_() { return item; } // getItem

    public void m_32045_(ItemStack stack) { item = stack; } // setItem

    public void m_32010_(int ticks) { pickupDelay = ticks; } // setPickUpDelay

    public boolean m_32063_() { return pickupDelay > 0; } // hasPickUpDelay

    public void m_149678_() { unlimitedLifetime = true; } // setUnlimitedLifetime
}
