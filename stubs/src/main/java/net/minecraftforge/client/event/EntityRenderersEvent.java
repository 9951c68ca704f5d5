// Stand-in for Forge's EntityRenderersEvent (host, not its code).
package net.minecraftforge.client.event;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus events about entity renderers and their model layers. */
public abstract class EntityRenderersEvent extends Event {
    /** Model layers join the game's model set. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final EntityModelSet models;

        public RegisterLayerDefinitions(EntityModelSet models) {
            this.models = models;
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            // The supplier runs at once here; Forge stores it and builds the layer later.
            models.register(layer, supplier.get());
        }
    }

    /** Each provider builds its type's renderer for the dispatcher. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRenderDispatcher dispatcher;

        public RegisterRenderers(EntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            dispatcher.register(type, provider);
        }
    }

    /** Posted once the renderers are built, for layers added to them. */
    public static class AddLayers extends EntityRenderersEvent {
    }
}
