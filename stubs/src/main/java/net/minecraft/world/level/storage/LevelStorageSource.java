// Stand-in for Minecraft's LevelStorageSource (host, not its code).
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;

/** The saves folder: one directory per world. */
public class LevelStorageSource {
    private final Path baseDir;

    public LevelStorageSource(Path baseDir) { this.baseDir = baseDir; }

    public boolean m_78255_(String levelId) { return Files.isDirectory(baseDir.resolve(levelId)); } // levelExists
}
