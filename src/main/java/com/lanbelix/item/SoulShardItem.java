/*
 * Defines the soul shard item, which stores an owner UUID, owner name and token UUID in the
 * stack's tag. The static of method builds such a stack, and the owner, token and ownerName
 * readers pull the values back, tolerating stacks with no tag. The display name and hover text are
 * built from the stored name. Dropped stacks are swapped for a SoulShardEntity that takes over the
 * original's position and motion.
 */
package com.lanbelix.item;

import com.lanbelix.entity.SoulShardEntity;
import com.lanbelix.registry.ModItems;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * A shard holding a soul, tagged with its owner's UUID, name and a token. Right-click a
 * zombie, skeleton, villager, illager or hollow cyborg to call that soul back into it.
 */
public class SoulShardItem extends Item {
    /**
     * These tag keys are shared by the writer and the readers below; renaming one makes existing
     * shards read as having no owner, name or token.
     */
    private static final String OWNER = "Owner";
    private static final String OWNER_NAME = "OwnerName";
    private static final String TOKEN = "Token";

    public SoulShardItem(Properties properties) {
        super(properties);
    }

    public static ItemStack of(UUID owner, String ownerName, UUID token) {
        ItemStack stack = new ItemStack(ModItems.SOUL_SHARD.get());
        // This creates the tag on the new stack, so every stack built here carries all three
        // values.
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_(OWNER, owner);
        tag.m_128359_(OWNER_NAME, ownerName);
        tag.m_128362_(TOKEN, token);
        return stack;
    }

    @Nullable
    public static UUID owner(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Returns null both for an untagged stack and for a tag lacking the owner key, so callers
        // must check before use.
        return tag != null && tag.m_128403_(OWNER) ? tag.m_128342_(OWNER) : null;
    }

    @Nullable
    public static UUID token(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // This uses the same null rules as owner, applied to the token key.
        return tag != null && tag.m_128403_(TOKEN) ? tag.m_128342_(TOKEN) : null;
    }

    public static String ownerName(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // An untagged stack yields an empty name, which the display name and tooltip treat as an
        // unknown owner.
        return tag == null ? "" : tag.m_128461_(OWNER_NAME);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        String name = ownerName(stack);
        // An empty name falls back to the item's normal name; otherwise the translation key
        // receives the stored name as its argument.
        return name.isEmpty()
                ? super.m_7626_(stack)
                : Component.m_237110_("item.vessels.soul_shard.of", name);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    // The dropped shard can't be hurt by any damage source.
    @Override
    public boolean m_41386_(DamageSource source) {
        return false;
    }

    // Dropped stacks become a SoulShardEntity instead of a plain item entity.
    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    /**
     * The replacement is spawned at the source entity's coordinates and given its velocity, so the
     * drop keeps moving along the same path.
     */
    public Entity createEntity(Level level, Entity location, ItemStack stack) {
        SoulShardEntity shard =
                new SoulShardEntity(level, location.m_20185_(), location.m_20186_(), location.m_20189_(), stack);
        shard.m_20256_(location.m_20184_());
        // If the source item entity still has a pickup delay, the shard gets a fresh 40-tick
        // delay, so a just-thrown shard is not picked straight back up.
        if (location instanceof ItemEntity itemEntity && itemEntity.m_32063_()) {
            shard.m_32010_(40);
        }
        return shard;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        String name = ownerName(stack);
        // Shards without a stored name still get a first line, using generic wording instead of
        // the owner's name.
        tooltip.add(Component.m_237113_(name.isEmpty() ? "A soul waits within." : "The soul of " + name + " waits within.")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Right-click a zombie, skeleton, villager, illager")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("or hollow cyborg to call them back into it,")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("wherever they are.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Each death makes a new shard; older ones crumble.")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
