// Stand-in for Minecraft's EntityRenderDispatcher (host, not its code).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The renderer of each entity type, built from its registered provider; players get the player renderer,
 * other vanilla living entities a plain one (with a humanoid model for the humanoid mobs), anything else
 * none. Also the entity under the crosshair, and the scales of the last frame's models.
 */
public class EntityRenderDispatcher {
    private static final Set<EntityType<?>> HUMANOID = Set.of(EntityType.f_20501_, EntityType.f_20458_, EntityType.f_20562_,
            EntityType.f_20530_, EntityType.f_20524_, EntityType.f_20481_, EntityType.f_20497_);

    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final EntityRendererProvider.Context context;
    public Entity f_114359_; // crosshairPickEntity
    /** The scale each living entity's model was drawn at in the last frame. */
    public final Map<Entity, Float> drawnScales = new HashMap<>();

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
        // Minecraft builds every type's renderer on resource reload and picks players' by skin
        // model; here they are made on first request.
        if (r == null && entity instanceof LivingEntity && String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).startsWith("minecraft:")) {
            r = entity instanceof Player ? new PlayerRenderer(context)
                    : HUMANOID.contains(entity.m_6095_()) ? new HumanoidMobRenderer(context) : MobRenderer.plain(context);
            renderers.put(entity.m_6095_(), r);
        }
        return (EntityRenderer<? super T>) r;
    }
}
