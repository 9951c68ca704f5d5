/*
 * Turns a held hollow cyborg item into a placed HollowCyborg entity when used on a block, and
 * gives the item its hover text. Placement finds the space a block would go into and checks the
 * entity's box there. Only the server spawns and orients the entity, plays a sound and emits a
 * game event. Once the checks pass, one item is used up on both client and server.
 */
package com.lanbelix.item;

import com.lanbelix.entity.HollowCyborg;
import com.lanbelix.registry.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A hollow cyborg in item form. Set it down on a block, then impart a Consciousness
 * Shard into it.
 */
public class HollowCyborgItem extends Item {

    public HollowCyborgItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        // Can't be placed against the underside of a block.
        if (ctx.m_43719_() == Direction.DOWN) return InteractionResult.FAIL;

        Level level = ctx.m_43725_();
        // This is the position a block placed by this click would take, not the clicked block
        // itself.
        BlockPos pos = new BlockPlaceContext(ctx).m_8083_();
        Vec3 spawn = Vec3.m_82539_(pos);
        // The entity type's size is turned into a box positioned at the spawn point, so the checks
        // below test the cyborg's whole body rather than a single block.
        AABB box = ModEntities.HOLLOW_CYBORG.get().m_20680_().m_20393_(spawn);
        // Both checks must pass: the first tests the box itself and the second requires no
        // entities inside it. If either fails, placement is refused and the item is kept.
        if (!level.m_45756_(null, box) || !level.m_45933_(null, box).isEmpty()) {
            return InteractionResult.FAIL;
        }
        if (level instanceof ServerLevel serverLevel) {
            HollowCyborg cyborg = ModEntities.HOLLOW_CYBORG.get().m_20615_(serverLevel);
            // If the entity type yields no instance, placement fails here and the item is kept.
            if (cyborg == null) {
                return InteractionResult.FAIL;
            }
            // Face the placer, snapped to 45-degree steps.
            float yaw = Mth.m_14143_((Mth.m_14177_(ctx.m_7074_() - 180.0F) + 22.5F) / 45.0F) * 45.0F;
            cyborg.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, yaw, 0.0F);
            // Head and body rotation get the same snapped yaw as the entity, so all three agree
            // when it appears.
            cyborg.m_5616_(yaw);
            cyborg.m_5618_(yaw);
            serverLevel.m_7967_(cyborg);
            level.m_6263_(null, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
                    SoundEvents.f_12009_, SoundSource.BLOCKS, 1.0F, 0.8F);
            cyborg.m_146852_(GameEvent.f_157810_, ctx.m_43723_());
        }
        // This runs on client and server alike, but only after the space checks pass, so a refused
        // placement never costs an item.
        ctx.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("A body built to hold a soul. Set it down,")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("then impart your consciousness into it with")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("a Consciousness Shard.").m_130940_(ChatFormatting.GRAY));
    }
}
