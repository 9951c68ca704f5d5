package com.lanbelix.client;

import com.lanbelix.VesselsMod;
import com.lanbelix.entity.HollowCyborg;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * The Hollow Cyborg: a humanoid body with extra boxes for the brow, a head
 * spike, ear plates, chest and back plates, a waist band, shoulder plates
 * and knee plates, on a 128x64 texture. Baked from {@link #LAYER}.
 */
public class CyborgModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(VesselsMod.id("hollow_cyborg"), "main");

    public CyborgModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Each texture offset must give its box a free area of the sheet; two boxes sharing an
        // offset would show the same pixels.
        root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-4, -8, -4, 8, 8, 8)             // head
                        .m_171514_(32, 0).m_171481_(-4, -5, -5, 8, 2, 1)            // brow bar
                        .m_171514_(50, 0).m_171481_(2.5f, -11, -0.5f, 1, 3, 1)      // spike on top
                        .m_171514_(54, 0).m_171481_(-5, -6, -1.5f, 1, 3, 3)         // ear plate, right
                        .m_171514_(54, 6).m_171481_(4, -6, -1.5f, 1, 3, 3),         // ear plate, left
                PartPose.f_171404_);
        // The base humanoid model expects a hat part to exist, so an empty one is added.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);  // empty

        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 16).m_171481_(-4, 0, -2, 8, 12, 4)            // torso
                        .m_171514_(64, 0).m_171481_(-3, 1, -3, 6, 5, 1)              // chest plate
                        .m_171514_(64, 8).m_171481_(-3, 1, 2, 6, 7, 2)               // back plate
                        .m_171514_(80, 0).m_171481_(-4.5f, 9, -2.5f, 9, 2, 5),       // waist band
                PartPose.f_171404_);

        // Arm pivots sit at x -5 and 5, y 2, and leg pivots at x -1.9 and 1.9, y 12, so limb swing
        // turns them about the shoulder and hip.
        root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 16).m_171481_(-3, -2, -2, 4, 12, 4)           // arm
                        .m_171514_(80, 8).m_171481_(-4, -3, -3, 5, 3, 6),            // shoulder plate
                PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 48).m_171481_(-1, -2, -2, 4, 12, 4)           // arm
                        .m_171514_(80, 17).m_171481_(-1, -3, -3, 5, 3, 6),           // shoulder plate
                PartPose.m_171419_(5, 2, 0));

        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16).m_171481_(-2, 0, -2, 4, 12, 4)             // leg
                        .m_171514_(104, 8).m_171481_(-2.5f, 3, -2.6f, 5, 3, 1),      // knee plate
                PartPose.m_171419_(-1.9f, 12, 0));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 48).m_171481_(-2, 0, -2, 4, 12, 4)
                        .m_171514_(104, 12).m_171481_(-2.5f, 3, -2.6f, 5, 3, 1),
                PartPose.m_171419_(1.9f, 12, 0));

        // The texture is 128x64, wider than the default humanoid sheet, so the plate boxes can sit
        // in the right half at u 64 and above.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // While dormant the head droops forward and the arms hang slightly
        // forward and outward, overriding the base pose.
        if (entity instanceof HollowCyborg cyborg && !cyborg.isAwake()) {
            // The dormant pose is written after the base pose so it replaces the head and arm
            // rotations the base model just set from look direction and limb swing.
            f_102808_.f_104203_ = 0.55f;
            f_102808_.f_104204_ = 0.0f;
            f_102811_.f_104203_ = 0.12f;
            f_102811_.f_104204_ = 0.0f;
            f_102811_.f_104205_ = 0.06f;
            f_102812_.f_104203_ = 0.12f;
            f_102812_.f_104204_ = 0.0f;
            f_102812_.f_104205_ = -0.06f;
            // The hat copies the head so the two never drift apart while the head droops; hat has
            // no boxes but still follows.
            f_102809_.m_104315_(f_102808_);
        }
    }
}
