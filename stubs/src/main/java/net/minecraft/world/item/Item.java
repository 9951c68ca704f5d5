// Stand-in for Minecraft's Item (host, not its code).
package net.minecraft.world.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    final int maxStackSize;
    final int maxDamage;
    final boolean fireResistant;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.fireResistant;
    }

    public Item asItem() { return this; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; } // useOn

    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {} // releaseUsing

    public int getUseDuration(ItemStack stack) { return 0; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText

    /**
     * Always false here; Minecraft's Item glints for any enchanted stack.
     */
    public boolean m_5812_(ItemStack stack) { return false; } // isFoil

    /**
     * Only the colon becomes a dot; Minecraft also turns each slash in the path into a dot.
     */
    public Component m_7626_(ItemStack stack) { // getName: "item.<namespace>.<path>"
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return Component.m_237115_(key == null ? "item.unregistered" : "item." + key.toString().replace(':', '.'));
    }

    public boolean m_41386_(DamageSource source) { // canBeHurtBy
        return !fireResistant || !source.m_269533_(DamageTypeTags.f_268745_);
    }

    public boolean hasCustomEntity(ItemStack stack) { return false; }

    @Nullable
    public Entity createEntity(Level level, Entity location, ItemStack stack) { return null; }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean fireResistant;

        public Properties m_41487_(int size) { maxStackSize = size; return this; } // stacksTo

        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; } // durability

        /**
         * The rarity is dropped; Minecraft keeps it to colour the item's name.
         */
        public Properties m_41497_(Rarity rarity) { return this; } // rarity

        public Properties m_41486_() { fireResistant = true; return this; } // fireResistant
    }
}
