// Stand-in for Minecraft's BowItem (host, not its code).
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    public Predicate<ItemStack> m_6437_() { return stack -> stack.m_41720_() instanceof ArrowItem; } // getAllSupportedProjectiles

    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; } // getUseDuration
}
