// Stand-in for Minecraft's AttributeInstance (host, not its code).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * One attribute of one entity: a base value and modifiers by id. The value is the base plus every
 * ADDITION, then raised by the base-sum times each MULTIPLY_BASE, then times (1 + amount) for each
 * MULTIPLY_TOTAL, held in the attribute's range.
 */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    @Nullable
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); } // getModifier

    public void m_22120_(UUID id) { modifiers.remove(id); } // removeModifier

    public void m_22125_(AttributeModifier modifier) { // addPermanentModifier
        if (modifiers.containsKey(modifier.getId()))
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.getId(), modifier);
    }

    /**
     * Recomputed on each call; the game caches it until the base or a modifier changes.
     */
    public double m_22135_() { // getValue
        double sum = baseValue;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) sum += m.m_22218_();
        double value = sum;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += sum * m.m_22218_();
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.m_22218_();
        return attribute.sanitizeValue(value);
    }
}
