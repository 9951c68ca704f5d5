// Stand-in for Minecraft's DamageSources (host, not its code).
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) { this.types = access.m_175515_(Registries.f_268580_); }

    /** Damage of a type, with the entity that dealt it and the one responsible (either may be null). */
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(types.m_246971_(key), direct, causing);
    }

    public DamageSource m_269264_() { return source(DamageTypes.GENERIC, null, null); } // generic

    public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); } // playerAttack

    public DamageSource m_269104_(Entity direct, Entity causing) { // indirectMagic
        return source(DamageTypes.INDIRECT_MAGIC, direct, causing);
    }
}
