// Stand-in for Minecraft's PlayerRenderer (host, not its code).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** Draws players with the player model, between RenderPlayerEvent Pre (cancelled: not drawn) and Post. */
public class PlayerRenderer extends LivingEntityRenderer<Player, HumanoidModel<Player>> {
    private static final ResourceLocation SKIN = new ResourceLocation("textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.PLAYER)), 0.5f);
    }

    /**
     * Every player gets the same fixed wide skin here, while Minecraft returns each player's own
     * skin texture.
     */
    @Override
    public ResourceLocation m_5478_(Player player) {
        return SKIN;
    }

    /**
     * Model part visibility is not set from the player's state before the Pre event, unlike
     * Minecraft.
     */
    @Override
    public void m_7392_(Player player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTick, pose, buffers, light))) return;
        super.m_7392_(player, yaw, partialTick, pose, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, partialTick, pose, buffers, light));
    }
}
