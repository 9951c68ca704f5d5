// Stand-in for Minecraft's EntityRenderDispatcher (host, not its code).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The renderer of each entity type, built from its registered provider; players get the player renderer,
 * other living entities without one a plain humanoid renderer, anything else none. Also the entity under
 * the crosshair.
 */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final EntityRendererProvider.Context context;
    public Entity f_114359_; // crosshairPickEntity

    public EntityRenderDispatcher(EntityModelSet models) {
        context = new EntityRendererProvider.Context(this, models);
    }

    /** Builds the renderer now, baking the model layers it asks for. */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.create(context));
    }

    @Nullable
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { // getRenderer
        EntityRenderer<?> r = renderers.get(entity.m_6095_());
        if (r == null && entity instanceof LivingEntity) {
            r = entity instanceof Player ? new PlayerRenderer(context) : new HumanoidMobRenderer(context);
            renderers.put(entity.m_6095_(), r);
        }
        return (EntityRenderer<? super T>) r;
    }
}
