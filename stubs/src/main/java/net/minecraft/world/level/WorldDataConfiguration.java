// Stand-in for Minecraft's WorldDataConfiguration (host, not its code).
package net.minecraft.world.level;

public class WorldDataConfiguration {
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration(); // DEFAULT
}
