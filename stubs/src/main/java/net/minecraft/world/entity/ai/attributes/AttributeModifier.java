// Stand-in for Minecraft's AttributeModifier (host, not its code).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value: an id, an amount and how it is applied. */
public class AttributeModifier {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

    private final UUID id;
    private final double amount;
    private final Operation operation;

    /**
     * name is dropped; the game keeps it.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() { return id; }

    public double m_22218_() { return amount; } // getAmount

    public Operation getOperation() { return operation; }
}
