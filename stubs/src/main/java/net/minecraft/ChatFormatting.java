// Stand-in for Minecraft's ChatFormatting (host, not its code).
package net.minecraft;

public enum ChatFormatting {
    /**
     * A subset; Minecraft's enum has all sixteen colours and more.
     */
    DARK_AQUA, GOLD, GRAY, DARK_GRAY, AQUA, RED, LIGHT_PURPLE, YELLOW, BOLD;
}
