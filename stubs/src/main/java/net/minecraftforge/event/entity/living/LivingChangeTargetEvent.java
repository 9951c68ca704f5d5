// Stand-in for Forge's LivingChangeTargetEvent (host, not its code).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Cancelled: the target is not changed. */
public class LivingChangeTargetEvent extends LivingEvent {
    /**
     * Fixed here; Forge's setNewTarget lets listeners swap the target.
     */
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    public LivingEntity getNewTarget() { return newTarget; }
}
