// Stand-in for Minecraft's UseOnContext (host, not its code).
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    final Level level;
    @Nullable final Player player;
    final InteractionHand hand;
    final ItemStack stack;
    final BlockHitResult hit;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    public BlockPos m_8083_() { return hit.getBlockPos(); } // getClickedPos

    public Direction m_43719_() { return hit.getDirection(); } // getClickedFace

    public Level m_43725_() { return level; } // getLevel

    @Nullable
    public Player m_43723_() { return player; } // getPlayer

    public ItemStack m_43722_() { return stack; } // getItemInHand

    public float m_7074_() { return player == null ? 0.0F : player.m_146908_(); } // getRotation
}
