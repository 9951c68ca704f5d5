// Stand-in for Minecraft's EntityRendererProvider (host, not its code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

/** Builds one entity type's renderer. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context ctx);

    /** What a renderer is built with: the dispatcher, the model layers and the shared helpers. */
    public class Context {
        final EntityRenderDispatcher dispatcher;
        private final EntityModelSet models;
        /**
         * A fresh manager for each context here; Minecraft hands out the game's own.
         */
        private final ModelManager modelManager = new ModelManager();
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();

        public Context(EntityRenderDispatcher dispatcher, EntityModelSet models) {
            this.dispatcher = dispatcher;
            this.models = models;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) { // bakeLayer
            return models.m_171103_(layer);
        }

        public ModelManager m_266367_() { return modelManager; } // getModelManager

        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; } // getItemInHandRenderer
    }
}
