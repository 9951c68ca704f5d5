// Stand-in for Minecraft's RenderType (host, not its code).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** How a texture is drawn: the texture. */
public class RenderType {
    public final ResourceLocation texture;

    private RenderType(String kind, ResourceLocation texture) {
        this.texture = texture;
    }

    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("eyes", texture); } // eyes (full-bright)

    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity", texture); } // entity texture

    public static RenderType m_110464_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); } // see-through entity texture
}
