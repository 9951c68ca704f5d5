// Stand-in for Minecraft's LivingEntityRenderer (host, not its code).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * A living entity's renderer: its model (its scale noted with the dispatcher) and the layers drawn over it,
 * between RenderLivingEvent Pre and Post.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /** The shadow radius is taken and ignored: no shadows are drawn. */
    public LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { // addLayer
        return layers.add(layer);
    }

    @Override
    public M m_7200_() { // getModel
        return model;
    }

    /** Poses the model as the entity looks (no limb swing is tracked), draws it, then its layers. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T, M>(entity, partialTick, pose))) return;
        pose.m_85836_();
        float body = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float head = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_) - body;
        float age = entity.f_19797_ + partialTick, pitch = entity.m_5686_(partialTick);
        model.m_6973_(entity, 0.0f, 0.0f, age, head, pitch);
        // Always no overlay here; Minecraft tints a hurt or dying entity red.
        model.m_7695_(pose, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        f_114476_.drawnScales.put(entity, pose.scale());
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(pose, buffers, light, entity, 0.0f, 0.0f, partialTick, age, head, pitch);
        pose.m_85849_();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<T, M>(entity, partialTick, pose));
        // Called after Post here; Minecraft calls it before posting Post.
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }
}
