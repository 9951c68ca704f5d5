// Stand-in for Minecraft's ItemEntity (host, not its code).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A stack lying in the world, with a pick-up delay; it despawns after 6000 ticks unless unlimited. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age, pickupDelay;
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
        if (pickupDelay > 0) pickupDelay--;
        if (!unlimitedLifetime && ++age >= 6000) m_146870_();
    }

    public ItemStack m_32055_() { return item; } // getItem

    public void m_32045_(ItemStack stack) { item = stack; } // setItem

    public void m_32010_(int ticks) { pickupDelay = ticks; } // setPickUpDelay

    public boolean m_32063_() { return pickupDelay > 0; } // hasPickUpDelay

    public void m_149678_() { unlimitedLifetime = true; } // setUnlimitedLifetime
}
