// Stand-in for Minecraft's EnderDragon (host, not its code).
package net.minecraft.world.entity.boss.enderdragon;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.end.EndDragonFight;

/**
 * The Ender Dragon: a phase, a death-animation counter, the fight it belongs to (none outside a
 * fight), and eight body parts (head, neck, body, three tail pieces, two wings) that follow it.
 */
public class EnderDragon extends Mob implements Enemy {
    public int f_31084_; // dragonDeathTime
    private final EnderDragonPhaseManager phaseManager = new EnderDragonPhaseManager();
    @Nullable private EndDragonFight dragonFight;
    private final EnderDragonPart[] parts;
    /** Each part's offset from the dragon's feet (x, y, z), in the dragon's unturned frame. */
    private static final double[][] OFFSETS = {
            {0, 3, 6.5}, {0, 3, 4.5}, {0, 2, 0}, {0, 2, -3}, {0, 2, -5}, {0, 2, -7}, {4.5, 4, 0}, {-4.5, 4, 0}};

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        m_20242_(true); // it flies
        parts = new EnderDragonPart[] {
                new EnderDragonPart(this, 1, 1), new EnderDragonPart(this, 3, 3), new EnderDragonPart(this, 5, 3),
                new EnderDragonPart(this, 2, 2), new EnderDragonPart(this, 2, 2), new EnderDragonPart(this, 2, 2),
                new EnderDragonPart(this, 4, 2), new EnderDragonPart(this, 4, 2)};
        placeParts();
    }

    @Override
    public void m_6034_(double x, double y, double z) { // setPos
        super.m_6034_(x, y, z);
        if (parts != null) placeParts();
    }

    /**
     * Parts follow only setPos via a fixed table; the game moves them each tick from the dragon's
     * flight history.
     */
    private void placeParts() {
        double yaw = Math.toRadians(m_146908_()), sin = Math.sin(yaw), cos = Math.cos(yaw);
        for (int i = 0; i < parts.length; i++) {
            double[] o = OFFSETS[i];
            parts[i].m_6034_(m_20185_() + o[0] * cos - o[2] * sin, m_20186_() + o[1], m_20189_() + o[0] * sin + o[2] * cos);
        }
    }

    public EnderDragonPhaseManager m_31157_() { return phaseManager; } // getPhaseManager

    public EnderDragonPart[] m_31156_() { return parts; } // getSubEntities

    @Nullable
    public EndDragonFight m_31158_() { return dragonFight; } // getDragonFight
}
