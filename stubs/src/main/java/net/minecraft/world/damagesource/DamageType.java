// Stand-in for Minecraft's DamageType (host, not its code).
package net.minecraft.world.damagesource;

/**
 * Only the message id of Minecraft's fields.
 */
public record DamageType(String msgId) {
}
