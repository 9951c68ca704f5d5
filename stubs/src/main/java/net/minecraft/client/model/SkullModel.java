// Stand-in for Minecraft's SkullModel (host, not its code).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

/** A lone head, turned as a skull is; nothing is drawn. */
public class SkullModel {
    private final ModelPart head;

    public SkullModel(ModelPart root) {
        head = root.m_171324_("head");
    }

    public void m_6251_(float animation, float yaw, float pitch) { // setupAnim (degrees)
        head.f_104204_ = (float) Math.toRadians(yaw);
        head.f_104203_ = (float) Math.toRadians(pitch);
    }

    public void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay,
                        float r, float g, float b, float a) { // renderToBuffer
    }
}
