// Stand-in for Minecraft's TagKey (host, not its code).
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A named tag in a registry; constants are single instances. */
public class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    /**
     * Identity equality, unlike Minecraft's record.
     */
    public TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
