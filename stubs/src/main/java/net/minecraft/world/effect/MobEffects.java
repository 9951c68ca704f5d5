// Stand-in for Minecraft's MobEffects (host, not its code).
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.BENEFICIAL;
import static net.minecraft.world.effect.MobEffectCategory.HARMFUL;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(HARMFUL); // slowness
    public static final MobEffect f_19602_ = new MobEffect(HARMFUL); // instant damage (harming)
    public static final MobEffect f_19606_ = new MobEffect(BENEFICIAL); // resistance
    public static final MobEffect f_19607_ = new MobEffect(BENEFICIAL); // fire resistance
    public static final MobEffect f_19611_ = new MobEffect(BENEFICIAL); // night vision
    public static final MobEffect f_19612_ = new MobEffect(HARMFUL); // hunger
    public static final MobEffect f_19613_ = new MobEffect(HARMFUL); // weakness
    public static final MobEffect f_19615_ = new MobEffect(HARMFUL); // wither
    public static final MobEffect f_19620_ = new MobEffect(HARMFUL); // levitation
    public static final MobEffect f_19595_ = new MobEffect(BENEFICIAL); // hero of the village
}
