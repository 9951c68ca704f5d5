// Stand-in for Mojang's InputConstants (host, not its code).
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * KEYSYM only; Minecraft's enum also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
