// Stand-in for Minecraft's ItemEntityRenderer (host, not its code).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;

/** Draws a dropped item stack (from the block and item atlas); nothing is drawn here. */
public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    private static final ResourceLocation ATLAS = new ResourceLocation("textures/atlas/blocks.png");

    public ItemEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public ResourceLocation m_5478_(ItemEntity entity) {
        return ATLAS;
    }
}
