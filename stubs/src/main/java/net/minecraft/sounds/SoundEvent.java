// Stand-in for Minecraft's SoundEvent (host, not its code).
package net.minecraft.sounds;

/**
 * Carries no sound id, unlike Minecraft's.
 */
public class SoundEvent {
}
