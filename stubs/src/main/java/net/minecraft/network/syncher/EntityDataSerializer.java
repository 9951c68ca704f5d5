// Stand-in for Minecraft's EntityDataSerializer (host, not its code).
package net.minecraft.network.syncher;

/** Marks the value type of a synched data entry; the stand-in sends nothing over a wire. */
public interface EntityDataSerializer<T> {
}
