// Stand-in for Minecraft's RandomSource (host, not its code).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_(); // nextDouble in [0, 1)
    float m_188501_(); // nextFloat in [0, 1)
    int m_188503_(int bound); // nextInt in [0, bound)
    boolean m_188499_(); // nextBoolean
    double nextGaussian();

    static RandomSource create() {
        Random r = new Random();
        return new RandomSource() {
            public double m_188500_() { return r.nextDouble(); }
            public float m_188501_() { return r.nextFloat(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public boolean m_188499_() { return r.nextBoolean(); }
            public double nextGaussian() { return r.nextGaussian(); }
        };
    }
}
