// Stand-in for Minecraft's Registries (host, not its code).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class Registries {
    public static final ResourceKey<Registry<Level>> f_256858_ = key("dimension");
    public static final ResourceKey<Registry<WorldPreset>> f_256729_ = key("worldgen/world_preset");
    public static final ResourceKey<Registry<DamageType>> f_268580_ = key("damage_type");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = key("creative_mode_tab");

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.createRegistryKey(new ResourceLocation(name));
    }
}
