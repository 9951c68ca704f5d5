// Stand-in for Minecraft's Attribute (host, not its code).
package net.minecraft.world.entity.ai.attributes;

/** A number a living entity has, with a default and a range its value is held in. */
public class Attribute {
    private final double defaultValue, min, max;

    public Attribute(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return defaultValue; }

    /**
     * NaN stays NaN here; the game's ranged attribute turns it into min.
     */
    public double sanitizeValue(double value) { return Math.max(min, Math.min(max, value)); }
}
