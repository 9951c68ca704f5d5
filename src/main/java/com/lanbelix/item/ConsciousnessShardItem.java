/*
 * Supplies the Consciousness Shard item, whose only code here builds its hover text. That text is
 * four gray lines of usage, then an optional experience-cost line read from config, then a closing
 * hint on taking a vessel back.
 */
package com.lanbelix.item;

import com.lanbelix.VesselsConfig;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Consciousness Shard. Right-click a zombie, skeleton, villager, illager or hollow
 * cyborg to impart a piece of your consciousness into it; when you die, you awaken inside it.
 */
public class ConsciousnessShardItem extends Item {

    public ConsciousnessShardItem(Properties properties) {
        super(properties);
    }

    /**
     * Lines are appended in a fixed order, so the cost line, when shown, sits between the usage
     * text and the sneak hint.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Right-click a zombie, skeleton, villager, illager")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("or hollow cyborg to impart a piece of your")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("consciousness into it. When you die, you")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("awaken inside it.").m_130940_(ChatFormatting.GRAY));
        // Hover text can be requested before the config spec has loaded, so a fallback of 5 levels
        // is shown until then; after that, the configured value is used.
        int cost = VesselsConfig.SPEC.isLoaded() ? VesselsConfig.IMPART_LEVEL_COST.get() : 5;
        // A cost of zero or below drops the line entirely rather than printing a zero-level cost.
        if (cost > 0) {
            tooltip.add(Component.m_237113_("Costs " + cost + " levels of experience.")
                    .m_130940_(ChatFormatting.DARK_AQUA));
        }
        tooltip.add(Component.m_237113_("Sneak + empty hand on your vessel to take it back.")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
