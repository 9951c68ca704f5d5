// Stand-in for Minecraft's ParticleType (host, not its code).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
