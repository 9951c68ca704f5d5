/*
 * Draws extra models on a sealed player: dragon wings, or two floating wither skulls, chosen by
 * the sealed boss. render sets up one body-aligned pose shared by both, then hands off to wings or
 * skulls, which push and pop their own per-side transforms. Both models are built lazily on first
 * use and kept in static fields shared by every player until reset clears them.
 */
package com.lanbelix.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lanbelix.soul.SealedBoss;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SkullModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

/** Client-side ornaments: a sealed player wears the Dragon's wings or
 *  the Wither skulls. */
public final class Ornaments {
    private Ornaments() {}

    private static final ResourceLocation DRAGON = new ResourceLocation("textures/entity/enderdragon/dragon.png");
    private static final ResourceLocation WITHER_SKULL =
            new ResourceLocation("textures/entity/skeleton/wither_skeleton.png");

    private static WingsModel wings;
    private static SkullModel skull;

    /** Draws the ornaments of the player's sealed boss. */
    public static void render(Player p, ClientSouls.Soul soul, PoseStack pose,
                              MultiBufferSource buffers, int light, float pt) {
        if (soul.sealed == null || p.m_20145_()) {
            return;
        }
        // No dragon wings while this item is worn in the chest slot.
        if (soul.sealed == SealedBoss.DRAGON && p.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_)) {
            return;
        }
        // Body yaw is interpolated with the partial tick between the previous and current value,
        // so the ornaments turn smoothly between ticks.
        float bodyYaw = Mth.m_14189_(pt, p.f_20884_, p.f_20883_);
        pose.m_85836_();
        // Into the player model's space, turned with the body.
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0f - bodyYaw));
        pose.m_85841_(-1.0f, -1.0f, 1.0f);
        pose.m_85841_(0.9375f, 0.9375f, 0.9375f);
        pose.m_252880_(0.0f, -1.501f, 0.0f);
        // While m_6047_ holds, the whole frame shifts 0.2 and tips 0.5 rad about X, so wings and
        // skulls both lean with the body.
        if (p.m_6047_()) {
            pose.m_252880_(0.0f, 0.2f, 0.0f);
            pose.m_252781_(Axis.f_252529_.m_252961_(0.5f));
        }
        if (soul.sealed == SealedBoss.DRAGON) {
            wings(p, soul, pose, buffers, light, pt);
        } else {
            skulls(p, pose, buffers, light, pt, bodyYaw);
        }
        pose.m_85849_();
    }

    private static void wings(Player p, ClientSouls.Soul soul, PoseStack pose,
                              MultiBufferSource buffers, int light, float pt) {
        // Built once from the WingsModel layer, then reused for every player.
        if (wings == null) {
            wings = new WingsModel(Minecraft.m_91087_().m_167973_().m_171103_(WingsModel.LAYER));
        }
        float age = p.f_19797_ + pt;
        // Spread is interpolated between ticks so the pose eases instead of snapping.
        float spread = Mth.m_14179_(pt, soul.spreadO, soul.spread);
        float phase = age * 0.35f;
        // Spread wings flap widely; folded wings only sway slowly.
        float span = spread * (0.25f + 0.55f * Mth.m_14031_(phase))
                + (1.0f - spread) * (0.12f + 0.04f * Mth.m_14031_(age * 0.08f));
        // fold eases from 1.15 rad when folded to 0.25 when fully spread. At spread 0.5 it is 0.7.
        float fold = Mth.m_14179_(spread, 1.15f, 0.25f);
        // Folded wings droop their tips a steady 0.9. Spread wings drive the droop from a wave
        // offset 1.5 from the flap, between 0.2 - 0.35 and 0.2 + 0.35.
        float droop = Mth.m_14179_(spread, 0.9f, 0.2f + 0.35f * Mth.m_14031_(phase + 1.5f));
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110458_(DRAGON));
        // side runs 1 then -1, drawing the left wing then the right. Multiplying offsets and
        // angles by side mirrors one pose onto the other.
        for (int side = 1; side >= -1; side -= 2) {
            ModelPart wing = side > 0 ? wings.left : wings.right;
            ModelPart tip = side > 0 ? wings.leftTip : wings.rightTip;
            pose.m_85836_();
            pose.m_252880_(side * 1.5f / 16.0f, 0.15625f, 0.1625f);
            pose.m_252781_(Axis.f_252436_.m_252961_(-side * fold));
            pose.m_252781_(Axis.f_252403_.m_252961_(-side * span));
            pose.m_252781_(Axis.f_252529_.m_252961_(-1.5707964f));
            pose.m_85841_(0.17f, 0.17f, 0.17f);
            // All part angles are set before each draw because one cached model serves both sides
            // and every player, so nothing from the previous draw may carry over.
            wing.f_104203_ = 0.0f; wing.f_104204_ = 0.0f; wing.f_104205_ = 0.0f;
            tip.f_104203_ = 0.0f; tip.f_104205_ = 0.0f; tip.f_104204_ = -side * droop;
            wing.m_104306_(pose, vc, light, OverlayTexture.f_118083_, 0.8f, 0.62f, 1.0f, 1.0f);
            pose.m_85849_();
        }
    }

    private static void skulls(Player p, PoseStack pose, MultiBufferSource buffers, int light,
                               float pt, float bodyYaw) {
        if (skull == null) {
            skull = new SkullModel(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171219_));
        }
        float age = p.f_19797_ + pt;
        // Head yaw is taken relative to the body and wrapped, so crossing the seam gives a small
        // angle: head 350 and body 10 give -20, not 340.
        float headYaw = Mth.m_14177_(Mth.m_14189_(pt, p.f_20886_, p.f_20885_) - bodyYaw);
        float pitch = p.m_5686_(pt);
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110464_(WITHER_SKULL));
        for (int side = 1; side >= -1; side -= 2) {
            // The right skull's phase is 1.7 ahead so the pair doesn't bob in step. The bob spans
            // ±1.2 px.
            float bob = Mth.m_14031_(age * 0.1f + (side > 0 ? 0.0f : 1.7f)) * 1.2f;
            pose.m_85836_();
            // The skulls float 10/16 out to either side, slightly behind the body's centre line.
            pose.m_252880_(side * 10.0f / 16.0f, (-3.0f + bob) / 16.0f, 0.0625f);
            pose.m_85841_(0.75f, 0.75f, 0.75f);
            // Each skull follows 80% of head yaw and 60% of pitch, and turns 14 degrees outward on
            // its own side.
            skull.m_6251_(0.0f, headYaw * 0.8f + side * 14.0f, pitch * 0.6f);
            skull.m_7695_(pose, vc, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            pose.m_85849_();
        }
    }

    /**
     * Drops both cached models so the next render rebuilds them from the current model set.
     */
    public static void reset() {
        wings = null;
        skull = null;
    }
}
