// Stand-in for Minecraft's MobEffect (host, not its code).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category) { this.category = category; }

    public MobEffectCategory m_19483_() { return category; } // getCategory
}
