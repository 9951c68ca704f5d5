// Stand-in for Minecraft's Packet (host, not its code).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
