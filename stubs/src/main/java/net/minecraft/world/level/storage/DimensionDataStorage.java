// Stand-in for Minecraft's DimensionDataStorage (host, not its code).
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data by name, cached; each is read from and written to {@code <folder>/<name>.dat} (gzipped, {"data": tag}). */
public class DimensionDataStorage {
    /** Where the data files are; null keeps the data in memory only (levels other than the overworld). */
    @Nullable public Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = file(n);
            if (file == null || !Files.exists(file)) return create.get();
            return load.apply(NbtIo.readCompressed(file).m_128469_("data"));
        });
    }

    /** save: writes each dirty data to its file. */
    public void save() {
        cache.forEach((name, data) -> {
            Path file = file(name);
            if (file == null || !data.isDirty()) return;
            // Unlike Minecraft, no DataVersion is written beside the data.
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", data.m_7176_(new CompoundTag()));
            NbtIo.writeCompressed(root, file);
            data.setDirty(false);
        });
    }

    @Nullable
    private Path file(String name) { return folder == null ? null : folder.resolve(name + ".dat"); }
}
