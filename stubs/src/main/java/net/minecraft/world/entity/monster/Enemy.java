// Stand-in for Minecraft's Enemy (host, not its code).
package net.minecraft.world.entity.monster;

public interface Enemy {
}
