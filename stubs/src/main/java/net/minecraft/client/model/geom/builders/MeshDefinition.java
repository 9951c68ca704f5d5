// Stand-in for Minecraft's MeshDefinition (host, not its code).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

/** A model's part tree, from its root. */
public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(CubeListBuilder.m_171558_(), PartPose.f_171404_);

    public PartDefinition m_171576_() { // getRoot
        return root;
    }
}
