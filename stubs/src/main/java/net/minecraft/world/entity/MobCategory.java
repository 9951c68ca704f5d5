// Stand-in for Minecraft's MobCategory (host, not its code).
package net.minecraft.world.entity;

public enum MobCategory {
    MISC;
}
