/*
 * Provides the Tome of Resurrection item. Using it on the server asks Ritual to begin for that
 * player and, only if a ritual starts, puts the tome on a cooldown. The hover text shows the
 * ritual length taken from config. The tome is returned unchanged and is never consumed here.
 */
package com.lanbelix.item;

import com.lanbelix.VesselsConfig;
import com.lanbelix.soul.Ritual;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Tome of Resurrection. Right-click while wearing a vessel's body to perform the
 * Ritual of Resurrection and return to your original self. The ritual's length comes
 * from the config.
 */
public class TomeOfResurrectionItem extends Item {

    public TomeOfResurrectionItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack tome = player.m_21120_(hand);
        // Ritual.begin runs only for a server-side player; the client skips it. Its result decides
        // the cooldown, so a refused start leaves the tome ready to use again at once.
        if (player instanceof ServerPlayer serverPlayer && Ritual.begin(serverPlayer)) {
            // Blocks the tome for 40 ticks, two seconds at the normal 20 ticks per second, so
            // repeated clicks cannot restart the ritual straight away.
            player.m_36335_().m_41524_(this, 40);
        }
        // The unchanged tome is returned as a success whose kind depends on whether the level is
        // client-side, whether or not a ritual started.
        return InteractionResultHolder.m_19092_(tome, level.f_46443_);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Always shows the enchantment glint.
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Before the config spec loads, the tooltip assumes 10 seconds.
        int seconds = VesselsConfig.SPEC.isLoaded()
                ? VesselsConfig.RITUAL_SECONDS.get() : 10;
        tooltip.add(Component.m_237113_("Right-click while wearing a vessel's body")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("to perform the Ritual of Resurrection and")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("return to your original self.")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("The ritual takes " + seconds + " seconds.")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
