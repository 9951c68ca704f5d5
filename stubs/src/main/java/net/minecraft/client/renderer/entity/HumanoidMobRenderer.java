// Stand-in for Minecraft's HumanoidMobRenderer (host, not its code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** The plain renderer of a vanilla living entity: a humanoid model with the type's texture. */
public class HumanoidMobRenderer<T extends LivingEntity> extends LivingEntityRenderer<T, HumanoidModel<T>> {
    public HumanoidMobRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.PLAYER)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return new ResourceLocation("textures/entity/" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).m_135815_() + ".png");
    }
}
