package com.lanbelix.item;

import com.lanbelix.entity.SealingArrow;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A Sealing Arrow. Only the Sealing Bow can fire one. Striking the Ender Dragon or the
 * Wither seals it inside the shooter's body.
 */
public class SealingArrowItem extends ArrowItem {

    public SealingArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack ammo, LivingEntity shooter) {
        // Every shot from this ammo becomes a SealingArrow owned by the shooter.
        return new SealingArrow(level, shooter);
    }

    /**
     * Returning false means Infinity never spares a Sealing Arrow, so each shot uses one up.
     */
    @Override
    public boolean isInfinite(ItemStack ammo, ItemStack bow, Player player) {
        // Always consumed by the bow, even with Infinity.
        return false;
    }

    /**
     * Tooltip only; the firing limit itself is set by the Sealing Bow's ammo filter.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Only the Sealing Bow can fire it.")
                .m_130940_(ChatFormatting.GRAY));
    }
}
