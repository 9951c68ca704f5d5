// Stand-in for Minecraft's HumanoidModel (host, not its code).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** A two-armed body; the pose follows the look direction and the limb swing. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_; // head
    public final ModelPart f_102809_; // hat
    public final ModelPart f_102811_; // rightArm
    public final ModelPart f_102812_; // leftArm
    public boolean f_102817_; // crouching
    public float f_102818_; // swimAmount

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Head turned to where the entity looks; arms swing opposite each other while walking.
        f_102808_.f_104204_ = (float) Math.toRadians(netHeadYaw);
        f_102808_.f_104203_ = (float) Math.toRadians(headPitch);
        f_102808_.f_104205_ = 0.0f;
        // Minecraft's factor is 0.6662, and it also poses crouching, swimming and attacks; this
        // stub ignores those fields.
        float swing = (float) Math.cos(limbSwing * 0.6f) * limbSwingAmount;
        f_102811_.f_104203_ = swing;
        f_102811_.f_104204_ = 0.0f;
        f_102811_.f_104205_ = 0.0f;
        f_102812_.f_104203_ = -swing;
        f_102812_.f_104204_ = 0.0f;
        f_102812_.f_104205_ = 0.0f;
        f_102809_.m_104315_(f_102808_);
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay,
                        float r, float g, float b, float a) {
    }
}
