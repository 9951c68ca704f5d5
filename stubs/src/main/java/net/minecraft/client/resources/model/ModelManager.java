// Stand-in for Minecraft's ModelManager (host, not its code).
package net.minecraft.client.resources.model;

/** The baked block and item models; none are held here. */
public class ModelManager {
}
