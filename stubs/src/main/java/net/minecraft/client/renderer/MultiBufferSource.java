// Stand-in for Minecraft's MultiBufferSource (host, not its code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out a vertex sink per render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer
}
