// Stand-in for Minecraft's CubeListBuilder (host, not its code).
package net.minecraft.client.model.geom.builders;

/** The boxes of one part; nothing is drawn, so none is kept. */
public class CubeListBuilder {
    public static CubeListBuilder m_171558_() { // create
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) { // texOffs
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { // addBox
        return this;
    }
}
