// Stand-in for Minecraft's HumanoidArmorLayer (host, not its code).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.LivingEntity;

/** The worn armour; nothing is drawn. */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    /**
     * The inner and outer armour models and the model manager are ignored here, while Minecraft
     * keeps them to draw the armour.
     */
    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A inner, A outer, ModelManager models) {
        super(parent);
    }

    /**
     * Draws nothing, unlike Minecraft, which renders each worn armour piece over the parent model.
     */
    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
