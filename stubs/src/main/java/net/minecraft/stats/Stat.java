// Stand-in for Minecraft's Stat (host, not its code).
package net.minecraft.stats;

public class Stat<T> {
    /**
     * Keeps neither type nor value, unlike Minecraft's.
     */
    Stat(StatType<T> type, T value) {
    }
}
