// Stand-in for Minecraft's LayerDefinition (host, not its code).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/** A mesh, ready to bake. */
public class LayerDefinition {
    private final MeshDefinition mesh;

    /**
     * The texture size is dropped here; Minecraft keeps it for baking UVs.
     */
    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) { // create
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    public ModelPart bakeRoot() {
        return mesh.m_171576_().bake();
    }
}
