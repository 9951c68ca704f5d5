// Stand-in for Minecraft's WorldPreset (host, not its code).
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPreset {
    public WorldDimensions m_247748_() { return new WorldDimensions(); } // createWorldDimensions
}
