// Stand-in for Mojang's VertexConsumer (host, not its code).
package com.mojang.blaze3d.vertex;

/**
 * Empty, unlike Minecraft's, which declares the vertex methods.
 */
public interface VertexConsumer {
}
