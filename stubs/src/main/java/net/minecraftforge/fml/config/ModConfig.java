// Stand-in for Forge's ModConfig (host, not its code).
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** A spec registered by a mod; the loader reads it from config/<modid>-<type>.toml. */
public class ModConfig {
    /**
     * Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }

    private final Type type;
    private final ForgeConfigSpec spec;

    public ModConfig(Type type, ForgeConfigSpec spec) {
        this.type = type;
        this.spec = spec;
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
}
