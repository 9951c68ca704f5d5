// Stand-in for Minecraft's FluidTags (host, not its code).
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class FluidTags {
    /** WATER (no fluid type in the stand-in, so the element type is left open). */
    public static final TagKey<Object> f_13131_ = new TagKey<>(ResourceKey.createRegistryKey(new ResourceLocation("fluid")), new ResourceLocation("water"));
}
