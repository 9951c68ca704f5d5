package com.lanbelix.item;

import com.lanbelix.entity.SealingArrow;
import com.lanbelix.registry.ModItems;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Sealing Bow — fires Sealing Arrows and nothing else. Striking the Ender Dragon or
 * the Wither with one seals it inside the shooter's body.
 */
public class SealingBowItem extends BowItem {

    public SealingBowItem(Properties properties) {
        super(properties);
    }

    // Fires nothing but Sealing Arrows.
    @Override
    public Predicate<ItemStack> m_6437_() {
        // Only stacks of the registered Sealing Arrow count as ammo for this bow.
        return stack -> stack.m_150930_(ModItems.SEALING_ARROW.get());
    }

    // Replaces any other arrow with a SealingArrow owned by the same living shooter.
    @Override
    public AbstractArrow customArrow(AbstractArrow arrow) {
        // An arrow that is already a SealingArrow is passed through unchanged.
        if (arrow instanceof SealingArrow) return arrow;
        Entity owner = arrow.m_19749_();
        // Swaps in a new SealingArrow only when the owner is living, since the SealingArrow
        // constructor needs a LivingEntity. Otherwise the original arrow is returned.
        return owner instanceof LivingEntity living
                ? new SealingArrow(arrow.m_9236_(), living)
                : arrow;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Always shows the enchantment glint.
        return true;
    }

    /**
     * The 5-second line is fixed text and does not read any config value.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Fires Sealing Arrows.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Strike the Ender Dragon or the Wither to seal")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("it inside your body. Stay alive and near it")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("for 5 seconds while the seal takes hold.")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("A body can bear only one calamity.")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
