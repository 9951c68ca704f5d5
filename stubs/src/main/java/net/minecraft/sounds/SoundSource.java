// Stand-in for Minecraft's SoundSource (host, not its code).
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only four of Minecraft's sound categories.
     */
    BLOCKS, HOSTILE, PLAYERS, AMBIENT;
}
