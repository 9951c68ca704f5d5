// Stand-in for Minecraft's RegistryAccess (host, not its code).
package net.minecraft.core;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonFormat;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.fml.ModLoader;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key); // registryOrThrow

    /** The host's registries, the same for every server and world: damage types (vanilla and the data folders) and world presets. */
    static RegistryAccess host() { return Host.ACCESS; }

    /**
     * The holders are built once, when the class loads, and only the damage type and world preset
     * registries exist here; Minecraft builds its registries for each world from data packs and
     * holds many more kinds.
     */
    final class Host {
        private static final Map<ResourceKey<?>, Map<ResourceKey<?>, Holder.Reference<?>>> REGISTRIES = new HashMap<>();
        static final RegistryAccess ACCESS = Host::registry;

        static {
            DamageTypes.VANILLA.forEach((key, type) -> add(Registries.f_268580_, key, type, DamageTypeTags.of(key)));
            // Damage types from the data folders get no tags here, and only message_id is read,
            // while Minecraft's damage type files also need scaling and exhaustion.
            for (Path file : ModLoader.find("data/*/damage_type/*.json")) {
                String ns = file.getParent().getParent().getFileName().toString();
                String name = file.getFileName().toString().replace(".json", "");
                try {
                    Config json = JsonFormat.minimalInstance().createParser().parse(Files.readString(file));
                    add(Registries.f_268580_, ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(ns, name)),
                            new DamageType(json.get("message_id")), Set.of());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            add(Registries.f_256729_, WorldPresets.f_226438_, new WorldPreset(), Set.of());
        }

        private static <T> void add(ResourceKey<Registry<T>> registry, ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
            REGISTRIES.computeIfAbsent(registry, r -> new HashMap<>()).put(key, new Holder.Reference<>(key, value, tags));
        }

        @SuppressWarnings("unchecked")
        private static <E> Registry<E> registry(ResourceKey<? extends Registry<? extends E>> registry) {
            Map<ResourceKey<?>, Holder.Reference<?>> entries = REGISTRIES.get(registry);
            if (entries == null) throw new IllegalStateException("Missing registry: " + registry);
            return key -> {
                Holder.Reference<E> h = (Holder.Reference<E>) entries.get(key);
                if (h == null) throw new IllegalStateException("Missing key in " + registry + ": " + key);
                return h;
            };
        }

        private Host() { }
    }
}
