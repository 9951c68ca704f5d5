// Stand-in for Minecraft's EntityRenderDispatcher (host, not its code).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderer of each entity type, and the entity under the crosshair. */
public class EntityRenderDispatcher {
    final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public Entity f_114359_; // crosshairPickEntity

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { // getRenderer
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}
