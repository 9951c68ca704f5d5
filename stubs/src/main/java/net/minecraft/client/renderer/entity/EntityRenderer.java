// Stand-in for Minecraft's EntityRenderer (host, not its code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity; here nothing is drawn. */
public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_; // entityRenderDispatcher

    protected EntityRenderer(EntityRendererProvider.Context ctx) {
        this.f_114476_ = ctx.dispatcher;
    }

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation

    /** A name tag is shown for an entity with a custom name. */
    protected boolean m_6512_(T entity) { // shouldShowName
        return entity.m_8077_();
    }

    /**
     * Empty here, unlike Minecraft, where render draws the name tag.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) { // render
    }
}
