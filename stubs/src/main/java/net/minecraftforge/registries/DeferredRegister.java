// Stand-in for Forge's DeferredRegister (host, not its code).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Entries registered by name; register(bus) attaches it to a mod bus, and the loader's fill(bus) then creates every
 * entry of every register attached to that bus (in attach order), adds it to the Forge registry and fills its RegistryObject.
 */
public class DeferredRegister<T> {
    private static final Map<IEventBus, List<DeferredRegister<?>>> ATTACHED = new LinkedHashMap<>();

    @Nullable private final IForgeRegistry<T> registry; // null for registries Forge has no IForgeRegistry for (creative tabs)
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>(); // each creates, registers and fills one entry

    private DeferredRegister(@Nullable IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        // The key is ignored: entries made here are filled but added to no registry, whereas Forge
        // registers them in the key's registry.
        return new DeferredRegister<>(null, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(() -> {
            I value = supplier.get();
            if (registry != null) registry.register(obj.id, value);
            obj.fill(value);
        });
        return obj;
    }

    public void register(IEventBus bus) {
        ATTACHED.computeIfAbsent(bus, b -> new ArrayList<>()).add(this);
    }

    /** Registry registration for one mod bus (the loader calls it once). */
    public static void fill(IEventBus bus) {
        for (DeferredRegister<?> r : ATTACHED.getOrDefault(bus, List.of())) r.entries.forEach(Runnable::run);
    }
}
