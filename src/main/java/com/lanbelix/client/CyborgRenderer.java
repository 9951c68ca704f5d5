/*
 * Draws the Hollow Cyborg with CyborgModel and a single base texture, then stacks armor, held-item
 * and glow layers on top in the order they are added. The glow layer redraws the same model with a
 * second texture. Its tint comes from the entity's awake state and its age in ticks, so the colour
 * pulses over time while the model and pose stay those of the base pass.
 */
package com.lanbelix.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanbelix.VesselsMod;
import com.lanbelix.entity.HollowCyborg;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class CyborgRenderer extends LivingEntityRenderer<HollowCyborg, CyborgModel<HollowCyborg>> {
    public static final ResourceLocation TEXTURE = VesselsMod.id("textures/entity/hollow_cyborg.png");
    public static final ResourceLocation GLOW = VesselsMod.id("textures/entity/hollow_cyborg_glow.png");

    public CyborgRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new CyborgModel<>(ctx.m_174023_(CyborgModel.LAYER)), 0.5f);
        // Armor uses two plain humanoid models baked from the stock layers, not CyborgModel.
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171165_)), ctx.m_266367_()));
        m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
        // The glow layer is added last, after armor and held items, so its pass runs after theirs.
        m_115326_(new GlowLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(HollowCyborg entity) {
        // Every cyborg gets the same texture. GLOW is read only by GlowLayer.
        return TEXTURE;
    }

    @Override
    protected boolean m_6512_(HollowCyborg entity) {
        // && binds tighter than ||, so this reads super && (m_6052_() || (m_8077_() && entity ==
        // f_114359_)). The second branch can hold only for the one entity the dispatcher holds in
        // f_114359_.
        return super.m_6512_(entity) && (entity.m_6052_() || entity.m_8077_() && entity == this.f_114476_.f_114359_);
    }

    /** Emissive overlay: pulses cyan while awake and dull red while dormant.
     *  Nothing is drawn while the cyborg is invisible. */
    static class GlowLayer extends RenderLayer<HollowCyborg, CyborgModel<HollowCyborg>> {
        GlowLayer(RenderLayerParent<HollowCyborg, CyborgModel<HollowCyborg>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, HollowCyborg entity,
                           float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                           float netHeadYaw, float headPitch) {
            if (entity.m_20145_()) {
                return;
            }
            float pulse, r, g, b;
            if (entity.isAwake()) {
                // Awake: pulse = 0.78 + 0.22 × wave, so a wave of 1 gives 1.0 and a wave of -1
                // gives 0.56. The 0.35/0.95/1.0 factors keep green and blue dominant at every
                // pulse.
                pulse = 0.78f + 0.22f * Mth.m_14031_(ageInTicks * 0.12f);
                r = 0.35f * pulse;
                g = 0.95f * pulse;
                b = 1.0f * pulse;
            } else {
                // Dormant: a slower wave (0.05 per tick against 0.12) and a wider swing, 0.55 +
                // 0.45 × wave, running from 0.10 to 1.0. The red therefore dims far deeper than
                // the awake glow.
                pulse = 0.55f + 0.45f * Mth.m_14031_(ageInTicks * 0.05f);
                r = 0.5f * pulse;
                g = 0.06f * pulse;
                b = 0.05f * pulse;
            }
            VertexConsumer vc = buffers.m_6299_(RenderType.m_110488_(GLOW));
            // This pass uses the fixed light value 0xF00000 instead of the light argument, so its
            // brightness does not follow the light handed to this layer. Only the tint varies.
            m_117386_().m_7695_(pose, vc, 0xF00000, OverlayTexture.f_118083_, r, g, b, 1.0f);
        }
    }
}
