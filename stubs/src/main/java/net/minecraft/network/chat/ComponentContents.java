// Stand-in for Minecraft's ComponentContents (host, not its code).
package net.minecraft.network.chat;

/** What a component says, before its siblings. */
public interface ComponentContents {
    String text();
}
