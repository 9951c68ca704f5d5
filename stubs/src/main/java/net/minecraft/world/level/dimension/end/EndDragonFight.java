// Stand-in for Minecraft's EndDragonFight (host, not its code).
package net.minecraft.world.level.dimension.end;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EndDragonFight {
    private boolean previouslyKilled;

    public boolean m_64099_() { return previouslyKilled; } // hasPreviouslyKilledDragon

    /**
     * Only the flag is set here; Minecraft also opens the exit portal.
     */
    public void m_64085_(EnderDragon dragon) { previouslyKilled = true; } // setDragonKilled
}
