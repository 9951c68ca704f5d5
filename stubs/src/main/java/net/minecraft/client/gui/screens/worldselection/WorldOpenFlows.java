// Stand-in for Minecraft's WorldOpenFlows (host, not its code).
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

/**
 * Opens a saved world or creates a fresh one under saves/. The stand-in's world is always the same flat
 * three dimensions, so the settings, options and dimensions of a new world are taken and not used.
 */
public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_233133_(Screen last, String worldName) { // loadLevel
        minecraft.openWorld(worldName);
    }

    public void m_233157_(String worldName, LevelSettings settings, WorldOptions options,
                          Function<RegistryAccess, WorldDimensions> dimensions) { // createFreshLevel
        minecraft.openWorld(worldName);
    }
}
