// Stand-in for Minecraft's HumanoidArm (host, not its code).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;
}
