// Stand-in for Minecraft's MobEffectCategory (host, not its code).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    /**
     * Minecraft also has NEUTRAL.
     */
    BENEFICIAL, HARMFUL;
}
