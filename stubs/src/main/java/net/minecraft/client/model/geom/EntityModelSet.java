// Stand-in for Minecraft's EntityModelSet (host, not its code).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/** The layer definitions by location; baking one that was never registered fails. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /**
     * Only four layers exist in this stub, and its humanoid parts have no boxes and zero pivots;
     * Minecraft fills every vanilla layer, with boxes and offsets, when resources load.
     */
    public EntityModelSet() {
        roots.put(ModelLayers.PLAYER, humanoid());
        roots.put(ModelLayers.f_171164_, humanoid());
        roots.put(ModelLayers.f_171165_, humanoid());
        MeshDefinition skull = new MeshDefinition();
        skull.m_171576_().m_171599_("head", CubeListBuilder.m_171558_().m_171481_(-4, -8, -4, 8, 8, 8), PartPose.f_171404_);
        roots.put(ModelLayers.f_171219_, LayerDefinition.m_171565_(skull, 64, 32));
    }

    public void register(ModelLayerLocation layer, LayerDefinition def) {
        roots.put(layer, def);
    }

    public ModelPart m_171103_(ModelLayerLocation layer) { // bakeLayer
        LayerDefinition def = roots.get(layer);
        if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
        return def.bakeRoot();
    }

    private static LayerDefinition humanoid() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        for (String part : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.m_171599_(part, CubeListBuilder.m_171558_(), PartPose.f_171404_);
        }
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
