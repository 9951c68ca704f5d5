// Stand-in for Minecraft's AttributeSupplier (host, not its code).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> bases;

    private AttributeSupplier(Map<Attribute, Double> bases) {
        this.bases = new LinkedHashMap<>(bases);
    }

    /** Fresh instances, one per attribute, for one entity. */
    Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> out = new LinkedHashMap<>();
        bases.forEach((a, v) -> out.put(a, new AttributeInstance(a, v)));
        return out;
    }

    public static class Builder {
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();

        public Builder add(Attribute attribute) { // at its default value
            return m_22268_(attribute, attribute.getDefaultValue());
        }

        public Builder m_22268_(Attribute attribute, double base) { // add
            bases.put(attribute, base);
            return this;
        }

        /**
         * The builder stays reusable; the game's freezes it after build.
         */
        public AttributeSupplier m_22265_() { // build
            return new AttributeSupplier(bases);
        }
    }
}
