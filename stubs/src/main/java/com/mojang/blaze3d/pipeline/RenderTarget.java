// Stand-in for Mojang's RenderTarget (host, not its code).
package com.mojang.blaze3d.pipeline;

/** The frame a screenshot would be read from; it holds no pixels. */
public class RenderTarget {
}
