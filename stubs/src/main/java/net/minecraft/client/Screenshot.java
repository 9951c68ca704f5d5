// Stand-in for Minecraft's Screenshot (host, not its code).
package net.minecraft.client;

import java.io.File;
import java.util.function.Consumer;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.network.chat.Component;

/** Screenshots: there are no pixels, so nothing is written. */
public final class Screenshot {
    private Screenshot() {}

    /**
     * Writes no file and sends no message; Minecraft saves a PNG and reports it.
     */
    public static void m_92295_(File gameDir, String name, RenderTarget frame, Consumer<Component> message) { // grab
    }
}
