// Stand-in for Minecraft's WitherBoss (host, not its code).
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/** The Wither: a mob with the target entity id of each of its three heads. */
public class WitherBoss extends Mob implements Enemy {
    private final int[] headTargets = new int[3];

    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
        m_20242_(true); // it flies
    }

    /**
     * Kept locally; the game syncs it to clients.
     */
    public void m_31454_(int head, int targetId) { headTargets[head] = targetId; } // setAlternativeTarget
}
