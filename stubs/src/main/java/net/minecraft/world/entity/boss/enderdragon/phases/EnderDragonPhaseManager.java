// Stand-in for Minecraft's EnderDragonPhaseManager (host, not its code).
package net.minecraft.world.entity.boss.enderdragon.phases;

/** Holds the dragon's current phase. */
public class EnderDragonPhaseManager {
    private EnderDragonPhase<?> phase = EnderDragonPhase.f_31387_;

    public void m_31416_(EnderDragonPhase<?> phase) { this.phase = phase; } // setPhase
}
