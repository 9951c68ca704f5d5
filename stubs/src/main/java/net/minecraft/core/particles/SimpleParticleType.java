// Stand-in for Minecraft's SimpleParticleType (host, not its code).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    @Override
    public SimpleParticleType m_6012_() { return this; } // getType
}
