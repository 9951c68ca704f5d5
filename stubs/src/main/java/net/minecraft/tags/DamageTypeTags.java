// Stand-in for Minecraft's DamageTypeTags (host, not its code).
package net.minecraft.tags;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Tag members are fixed in code, and only minecraft-namespace types match; in Minecraft, damage
 * type tags load from data packs, which can extend them.
 */
public class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ = tag("bypasses_invulnerability");
    public static final TagKey<DamageType> f_268549_ = tag("is_fall");
    public static final TagKey<DamageType> f_268581_ = tag("is_drowning");
    public static final TagKey<DamageType> f_268745_ = tag("is_fire");
    public static final TagKey<DamageType> f_268415_ = tag("is_explosion");

    /** The vanilla damage types (by path) in each tag. */
    private static final Map<TagKey<DamageType>, List<String>> MEMBERS = Map.of(
            f_268738_, List.of("fell_out_of_world", "generic_kill"),
            f_268549_, List.of("fall"),
            f_268581_, List.of("drown"),
            f_268745_, List.of("in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball"),
            f_268415_, List.of("explosion", "player_explosion", "fireworks", "bad_respawn_point"));

    private static TagKey<DamageType> tag(String name) { return new TagKey<>(Registries.f_268580_, new ResourceLocation(name)); }

    /** The tags a vanilla damage type is in (the damage type registry's tag lists). */
    public static Set<TagKey<DamageType>> of(ResourceKey<DamageType> key) {
        Set<TagKey<DamageType>> tags = new HashSet<>();
        MEMBERS.forEach((tag, paths) -> {
            if (key.m_135782_().toString().startsWith("minecraft:") && paths.contains(key.m_135782_().m_135815_())) tags.add(tag);
        });
        return tags;
    }
}
