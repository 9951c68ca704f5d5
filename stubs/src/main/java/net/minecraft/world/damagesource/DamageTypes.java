// Stand-in for Minecraft's DamageTypes (host, not its code).
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only eleven vanilla types exist here, each with only its message id; in Minecraft, each damage
 * type also carries scaling, exhaustion and effects, and data packs can add more.
 */
public class DamageTypes {
    /** The vanilla damage types by key; the damage type registry starts from these. */
    public static final Map<ResourceKey<DamageType>, DamageType> VANILLA = new LinkedHashMap<>();

    public static final ResourceKey<DamageType> f_268482_ = vanilla("dragon_breath", "dragonBreath");
    public static final ResourceKey<DamageType> f_268493_ = vanilla("wither", "wither");
    public static final ResourceKey<DamageType> f_268641_ = vanilla("wither_skull", "witherSkull");
    public static final ResourceKey<DamageType> GENERIC = vanilla("generic", "generic");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = vanilla("player_attack", "player");
    public static final ResourceKey<DamageType> INDIRECT_MAGIC = vanilla("indirect_magic", "indirectMagic");
    public static final ResourceKey<DamageType> GENERIC_KILL = vanilla("generic_kill", "genericKill");
    public static final ResourceKey<DamageType> EXPLOSION = vanilla("explosion", "explosion");
    public static final ResourceKey<DamageType> FALL = vanilla("fall", "fall");
    public static final ResourceKey<DamageType> IN_FIRE = vanilla("in_fire", "inFire");
    public static final ResourceKey<DamageType> DROWN = vanilla("drown", "drown");

    private static ResourceKey<DamageType> vanilla(String path, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
        VANILLA.put(key, new DamageType(msgId));
        return key;
    }
}
