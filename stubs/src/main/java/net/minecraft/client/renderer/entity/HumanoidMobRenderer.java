// Stand-in for Minecraft's HumanoidMobRenderer (host, not its code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.world.entity.LivingEntity;

/** The plain renderer of a vanilla humanoid mob (zombies, skeletons and their kin): a humanoid model. */
public class HumanoidMobRenderer<T extends LivingEntity> extends MobRenderer<T, HumanoidModel<T>> {
    public HumanoidMobRenderer(EntityRendererProvider.Context ctx) {
        // Adds no layers, unlike Minecraft's head, elytra and held-item layers.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.PLAYER)), 0.5f);
    }
}
