// Stand-in for Forge's LivingAttackEvent (host, not its code).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Cancelled: no damage is dealt. */
public class LivingAttackEvent extends LivingEvent {
    private final DamageSource source;

    /**
     * amount is dropped here; Forge keeps it for getAmount.
     */
    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
    }

    public DamageSource getSource() { return source; }
}
