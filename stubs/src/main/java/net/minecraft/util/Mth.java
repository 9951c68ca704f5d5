// Stand-in for Minecraft's Mth (host, not its code).
package net.minecraft.util;

public class Mth {
    /**
     * Exact, unlike Minecraft's table lookup.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); } // sin
    public static float m_14089_(float a) { return (float) Math.cos(a); } // cos
    public static int m_14143_(float v) { return (int) Math.floor(v); } // floor
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); } // lerp

    public static float m_14177_(float deg) { // wrapDegrees into [-180, 180)
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); } // rotLerp: the short way round
}
