// Stand-in for Minecraft's RenderLayerParent (host, not its code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** What a render layer draws over: a model and a texture. */
public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    M m_7200_(); // getModel

    ResourceLocation m_5478_(T entity); // getTextureLocation
}
