// Stand-in for Minecraft's CombatTracker (host, not its code).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps only the last damage source, unlike Minecraft, which records every hit and words fall
 * deaths specially.
 */
public class CombatTracker {
    private final LivingEntity mob;
    @Nullable private DamageSource last;

    public CombatTracker(LivingEntity mob) { this.mob = mob; }

    public void recordDamage(DamageSource source, float damage) { last = source; }

    public Component m_19293_() { // getDeathMessage: death.attack.<msgId> with the victim's (and killer's) name
        if (last == null) return Component.m_237110_("death.attack.generic", new Object[]{mob.m_5446_()});
        Entity killer = last.m_7639_();
        String key = "death.attack." + last.getMsgId();
        return killer == null
                ? Component.m_237110_(key, new Object[]{mob.m_5446_()})
                : Component.m_237110_(key, new Object[]{mob.m_5446_(), killer.m_5446_()});
    }
}
