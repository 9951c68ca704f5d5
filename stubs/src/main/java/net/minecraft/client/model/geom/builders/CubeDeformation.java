// Stand-in for Minecraft's CubeDeformation (host, not its code).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
}
