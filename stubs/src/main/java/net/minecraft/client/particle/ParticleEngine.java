// Stand-in for Minecraft's ParticleEngine (host, not its code).
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;

/** Client particles; none are made. */
public class ParticleEngine {
    public void m_107332_(Entity entity, ParticleOptions particle, int lifetime) { // createTrackingEmitter
    }
}
