// Stand-in for Minecraft's AABB (host, not its code).
package net.minecraft.world.phys;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_; // minX, minY, minZ
    public final double f_82291_, f_82292_, f_82293_; // maxX, maxY, maxZ

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public AABB m_82400_(double d) { // inflate on every side
        return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d);
    }

    public AABB m_82383_(Vec3 v) { // move
        return new AABB(f_82288_ + v.f_82479_, f_82289_ + v.f_82480_, f_82290_ + v.f_82481_,
                f_82291_ + v.f_82479_, f_82292_ + v.f_82480_, f_82293_ + v.f_82481_);
    }

    public boolean m_82381_(AABB o) { // intersects: overlapping, not just touching
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    /** clip: where the segment from a to b first enters the box, if it does. */
    public java.util.Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
        double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
        double[] p = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - p[0], b.f_82480_ - p[1], b.f_82481_ - p[2]};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) { if (p[i] < lo[i] || p[i] > hi[i]) return java.util.Optional.empty(); continue; }
            double u = (lo[i] - p[i]) / d[i], v = (hi[i] - p[i]) / d[i];
            t0 = Math.max(t0, Math.min(u, v));
            t1 = Math.min(t1, Math.max(u, v));
        }
        return t0 > t1 ? java.util.Optional.empty() : java.util.Optional.of(new Vec3(p[0] + d[0] * t0, p[1] + d[1] * t0, p[2] + d[2] * t0));
    }

    public Vec3 m_82399_() { return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2); } // getCenter

    public boolean equals(Object o) {
        return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_
                && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_;
    }
    public int hashCode() { return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_); }
    public String toString() { return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + " -> " + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]"; }
}
