// Stand-in for Minecraft's SoundEvents (host, not its code).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Each sound here is an empty object with no name or registry entry, unlike Minecraft, where every
 * SoundEvents constant is registered under its resource location.
 */
public class SoundEvents {
    public static final SoundEvent f_11736_ = new SoundEvent();
    public static final SoundEvent f_11739_ = new SoundEvent();
    public static final SoundEvent f_11745_ = new SoundEvent();
    public static final SoundEvent f_11794_ = new SoundEvent();
    public static final SoundEvent f_11852_ = new SoundEvent();
    public static final SoundEvent f_11868_ = new SoundEvent();
    public static final SoundEvent f_11887_ = new SoundEvent();
    public static final SoundEvent f_11893_ = new SoundEvent();
    public static final SoundEvent f_11894_ = new SoundEvent();
    public static final SoundEvent f_11895_ = new SoundEvent();
    public static final SoundEvent f_11896_ = new SoundEvent();
    public static final SoundEvent f_11913_ = new SoundEvent();
    public static final SoundEvent f_12008_ = new SoundEvent();
    public static final SoundEvent f_12009_ = new SoundEvent();
    public static final SoundEvent f_12059_ = new SoundEvent();
    public static final SoundEvent f_12090_ = new SoundEvent();
    public static final SoundEvent f_12275_ = new SoundEvent();
    public static final SoundEvent f_12326_ = new SoundEvent();
    public static final SoundEvent f_12376_ = new SoundEvent();
    public static final SoundEvent f_12404_ = new SoundEvent();
    public static final SoundEvent f_12513_ = new SoundEvent();
    public static final SoundEvent f_12554_ = new SoundEvent();
    public static final SoundEvent f_12555_ = new SoundEvent();
    public static final SoundEvent f_12556_ = new SoundEvent();
    public static final SoundEvent f_12557_ = new SoundEvent();
    public static final SoundEvent f_12558_ = new SoundEvent();
    public static final SoundEvent f_12563_ = new SoundEvent();
    public static final SoundEvent f_12616_ = new SoundEvent();
    public static final SoundEvent f_12644_ = new SoundEvent();
    public static final SoundEvent f_144242_ = new SoundEvent();
    public static final SoundEvent f_144243_ = new SoundEvent();
    public static final SoundEvent f_215762_ = new SoundEvent();
    public static final Holder<SoundEvent> f_12325_ = Holder.direct(new SoundEvent()); // a registered (holder) sound
}
