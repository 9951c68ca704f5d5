// Stand-in for Minecraft's LevelSettings (host, not its code).
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public class LevelSettings {
    /**
     * Unlike Minecraft, this stub keeps none of these settings.
     */
    public LevelSettings(String levelName, GameType gameType, boolean hardcore, Difficulty difficulty,
                         boolean allowCommands, GameRules gameRules, WorldDataConfiguration dataConfiguration) {
    }
}
