// Stand-in for Minecraft's PartPose (host, not its code).
package net.minecraft.client.model.geom;

/** Where a part's pivot sits relative to its parent. */
public final class PartPose {
    public static final PartPose f_171404_ = new PartPose(0, 0, 0); // ZERO

    /**
     * Minecraft's PartPose also holds three rotations; this one has none.
     */
    public final float x, y, z;

    private PartPose(float x, float y, float z) {
        this.x = x; this.y = y; this.z = z;
    }

    public static PartPose m_171419_(float x, float y, float z) { // offset
        return new PartPose(x, y, z);
    }
}
