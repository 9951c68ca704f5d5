// Stand-in for Forge's RenderLivingEvent (host, not its code).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

/** Posted around drawing a living entity; Pre cancelled, it is not drawn. */
public class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends LivingEvent {
    private final float partialTick;
    private final PoseStack poseStack;

    /**
     * Carries only the entity, partial tick and pose stack; Forge's event also holds the renderer,
     * buffer source and packed light.
     */
    public RenderLivingEvent(T entity, float partialTick, PoseStack poseStack) {
        super(entity);
        this.partialTick = partialTick;
        this.poseStack = poseStack;
    }

    public float getPartialTick() { return partialTick; }

    public PoseStack getPoseStack() { return poseStack; }

    public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Pre(T entity, float partialTick, PoseStack poseStack) { super(entity, partialTick, poseStack); }
    }

    public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Post(T entity, float partialTick, PoseStack poseStack) { super(entity, partialTick, poseStack); }
    }
}
