// Stand-in for Minecraft's KilledTrigger (host, not its code).
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class KilledTrigger {
    public void m_48104_(ServerPlayer player, Entity killed, DamageSource source) { } // trigger: no advancements here
}
