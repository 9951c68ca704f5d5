// Stand-in for Forge's IForgeRegistry (host, not its code).
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** Adds an entry; the loader registers the vanilla ones, DeferredRegister the mod's. */
    void register(ResourceLocation key, V value);

    @Nullable ResourceLocation getKey(V value);

    @Nullable V getValue(ResourceLocation key);
}
