// Stand-in for Minecraft's MobType (host, not its code).
package net.minecraft.world.entity;

/** The creature group of a living entity. */
public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21641_ = new MobType(); // UNDEAD
}
