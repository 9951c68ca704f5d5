// Stand-in for Minecraft's Pose (host, not its code).
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING;
}
