// Stand-in for Minecraft's AABB (host, not its code).
package net.minecraft.world.phys;

public class AABB {
    public final double minX, minY, minZ;
    public final double maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public AABB m_82400_(double d) { // inflate on every side
        return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }

    public AABB m_82383_(Vec3 v) { // move
        return new AABB(minX + v.f_82479_, minY + v.f_82480_, minZ + v.f_82481_,
                maxX + v.f_82479_, maxY + v.f_82480_, maxZ + v.f_82481_);
    }

    public boolean intersects(AABB o) { // overlapping, not just touching
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY
                && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** clip: where the segment from a to b first enters the box, if it does. */
    public java.util.Optional<Vec3> clip(Vec3 a, Vec3 b) {
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double[] p = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - p[0], b.f_82480_ - p[1], b.f_82481_ - p[2]};
        // Starting t0 at 0 means a segment that begins inside the box gives its start point a,
        // unlike Minecraft, whose clip finds only faces crossed from outside and gives empty
        // there.
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) { if (p[i] < lo[i] || p[i] > hi[i]) return java.util.Optional.empty(); continue; }
            double u = (lo[i] - p[i]) / d[i], v = (hi[i] - p[i]) / d[i];
            t0 = Math.max(t0, Math.min(u, v));
            t1 = Math.min(t1, Math.max(u, v));
        }
        return t0 > t1 ? java.util.Optional.empty() : java.util.Optional.of(new Vec3(p[0] + d[0] * t0, p[1] + d[1] * t0, p[2] + d[2] * t0));
    }

    public Vec3 m_82399_() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); } // getCenter

    public boolean equals(Object o) {
        return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ
                && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }
    public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
    public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
