// Stand-in for Minecraft's DefaultAttributes (host, not its code).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * The attribute supplier of each living entity type: the vanilla ones below, and those put here by
 * EntityAttributeCreationEvent. A type with none gets the living-entity defaults plus attack damage.
 */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.PLAYER, living(20.0).m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22265_());
        put(EntityType.f_20496_, living(300.0).m_22265_());
        put(EntityType.f_20565_, living(200.0).m_22265_());
        put(EntityType.f_20513_, living(24.0).m_22265_());
        put(EntityType.f_20493_, living(24.0).m_22265_());
        put(EntityType.f_20568_, living(24.0).m_22265_());
    }

    private static AttributeSupplier.Builder living(double maxHealth) {
        return LivingEntity.m_21183_().add(Attributes.f_22281_).m_22268_(Attributes.f_22276_, maxHealth);
    }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        return s != null ? s : living(20.0).m_22265_();
    }

    /** Registers a type's attributes, as the attribute creation event does. */
    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
