// Stand-in for Minecraft's MobRenderer (host, not its code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** The plain renderer of a vanilla living entity: a model with the type's texture. */
public class MobRenderer<T extends LivingEntity, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
    public MobRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /** With a model that has no humanoid parts (villagers, illagers, the bosses); it poses and draws nothing. */
    public static <T extends LivingEntity> MobRenderer<T, EntityModel<T>> plain(EntityRendererProvider.Context ctx) {
        return new MobRenderer<>(ctx, new EntityModel<T>() {
            @Override
            public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) { }

            @Override
            public void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) { }
        }, 0.5f);
    }

    /**
     * Minecraft's MobRenderer is abstract; each subclass names its own texture.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return new ResourceLocation("textures/entity/" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).m_135815_() + ".png");
    }
}
