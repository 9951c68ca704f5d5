// Stand-in for Minecraft's EnderDragonPhaseManager (host, not its code).
package net.minecraft.world.entity.boss.enderdragon.phases;

public class EnderDragonPhaseManager {
    /**
     * Ignored; the game switches the dragon's phase.
     */
    public void m_31416_(EnderDragonPhase<?> phase) {} // setPhase
}
