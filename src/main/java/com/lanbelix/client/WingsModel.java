package com.lanbelix.client;

import com.lanbelix.VesselsMod;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * A pair of dragon wings for a player holding the sealed Dragon, on the 256x256 dragon texture
 * that Ornaments binds. Each tip hangs from the outer end of its wing, so turning the tip folds
 * the wing's outer half.
 */
public class WingsModel {

    /**
     * Must be the same location ClientModEvents.onLayers registers createLayer under.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(VesselsMod.id("dragon_wings"), "main");

    public final ModelPart left;
    public final ModelPart right;
    public final ModelPart leftTip;
    public final ModelPart rightTip;

    public WingsModel(ModelPart root) {
        // These part names must match the ones createLayer gives. Each tip is looked up under its
        // own wing, not under the root.
        this.left = root.m_171324_("left_wing");
        this.right = root.m_171324_("right_wing");
        this.leftTip = left.m_171324_("left_wing_tip");
        this.rightTip = right.m_171324_("right_wing_tip");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The bone runs outward along x, with the membrane as a flat sheet behind it.
        PartDefinition left = root.m_171599_("left_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 88).m_171481_(0, -4, -4, 56, 8, 8)          // bone
                        .m_171514_(-56, 88).m_171481_(0, 0, 2, 56, 0, 56),          // membrane
                PartPose.f_171404_);
        // Posed 56 out along x, the length of the wing's bone, so the tip starts at the wing's
        // outer end and turns about that point.
        left.m_171599_("left_wing_tip",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 136).m_171481_(0, -2, -2, 56, 4, 4)         // bone
                        .m_171514_(-56, 144).m_171481_(0, 0, 2, 56, 0, 56),         // membrane
                PartPose.m_171419_(56, 0, 0));

        // The right wing mirrors the left along x.
        PartDefinition right = root.m_171599_("right_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 88).m_171481_(-56, -4, -4, 56, 8, 8)
                        .m_171514_(-56, 88).m_171481_(-56, 0, 2, 56, 0, 56),
                PartPose.f_171404_);
        // The mirror of the left tip: posed at -56, with boxes running from -56 to 0, so it
        // reaches further out on the negative side.
        right.m_171599_("right_wing_tip",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 136).m_171481_(-56, -2, -2, 56, 4, 4)
                        .m_171514_(-56, 144).m_171481_(-56, 0, 2, 56, 0, 56),
                PartPose.m_171419_(-56, 0, 0));

        // The 256x256 size must agree with the dragon texture named in the class comment, since
        // every cube above is laid out on it.
        return LayerDefinition.m_171565_(mesh, 256, 256);
    }
}
