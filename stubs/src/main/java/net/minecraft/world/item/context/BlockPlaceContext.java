// Stand-in for Minecraft's BlockPlaceContext (host, not its code).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext ctx) { super(ctx.level, ctx.player, ctx.hand, ctx.stack, ctx.hit); }

    // The flat world has no replaceable blocks, so the block goes beside the clicked face.
    @Override
    public BlockPos m_8083_() { return super.m_8083_().relative(m_43719_()); } // getClickedPos
}
