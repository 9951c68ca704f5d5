// Stand-in for Minecraft's OverlayTexture (host, not its code).
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates. */
public final class OverlayTexture {
    private OverlayTexture() {}

    public static final int f_118083_ = 10 << 16; // NO_OVERLAY: u 0, v 10
}
