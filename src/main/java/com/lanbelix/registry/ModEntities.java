/*
 * Declares the mod's three entity types in a deferred register under the vessels namespace, and
 * supplies attributes for the one that needs them. Each type is built lazily from its supplier
 * when the register fires, so get on a RegistryObject is usable only after registration.
 * registerAttributes depends on that ordering and has to be hooked to the attribute creation
 * event.
 */
package com.lanbelix.registry;

import com.lanbelix.entity.HollowCyborg;
import com.lanbelix.entity.SealingArrow;
import com.lanbelix.entity.SoulShardEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {

    /**
     * Nothing here is registered until ENTITIES is attached to the mod event bus. Every entry
     * below resolves only after that.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "vessels");

    /**
     * The cyborg is the only type given attributes in registerAttributes, through its
     * createAttributes builder.
     */
    public static final RegistryObject<EntityType<HollowCyborg>> HOLLOW_CYBORG =
            ENTITIES.register("hollow_cyborg", () ->
                    EntityType.Builder.m_20704_(HollowCyborg::new, MobCategory.MISC)
                            .m_20699_(0.6F, 1.95F)
                            .m_20702_(10)
                            .m_20712_("vessels:hollow_cyborg"));

    // Tracking range 8 chunks ≈ 128 blocks.
    public static final RegistryObject<EntityType<SealingArrow>> SEALING_ARROW =
            ENTITIES.register("sealing_arrow", () ->
                    EntityType.Builder.<SealingArrow>m_20704_(SealingArrow::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(8)
                            .m_20717_(20)
                            .m_20712_("vessels:sealing_arrow"));

    // Fire-immune shard entity.
    public static final RegistryObject<EntityType<SoulShardEntity>> SOUL_SHARD =
            ENTITIES.register("soul_shard", () ->
                    EntityType.Builder.<SoulShardEntity>m_20704_(SoulShardEntity::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(8)
                            .m_20717_(20)
                            .m_20719_()
                            .m_20712_("vessels:soul_shard"));

    /** Supplies the hollow cyborg's attributes. */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // HOLLOW_CYBORG.get() needs the entity register to have run already, and it has by the
        // time this event fires. Calling this method earlier would fail to resolve the type.
        event.put(HOLLOW_CYBORG.get(), HollowCyborg.createAttributes().m_22265_());
    }

    private ModEntities() {
    }
}
