package com.lanbelix.soul;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * The bosses a player can hold sealed. `flySpeed` is the fly speed granted
 * while the seal is held.
 */
public enum SealedBoss {
    /**
     * Entries are saved by name, so renaming one drops that seal from saved records; reordering
     * changes the ordinals that byOrdinal resolves.
     */
    DRAGON ("Ender Dragon", "Draconic Vessel", 0xD28CFF, 0.10F,
            40, 10, 6, 7, 0.15, new String[]{"Dragon's Breath", "Void Rend", "Starfall"}),
    WITHER ("Wither", "Withered Vessel", 0x8FB3C8, 0.08F,
            40, 12, 6, 7, 0.10, new String[]{"Skull Barrage", "Wither Nova", "Armageddon"});

    public final String bossName;
    public final String title;
    public final int color;
    public final float flySpeed;
    // Empowerment numbers: the wielder's stats while holding this seal.
    public final double health, armor, toughness, attack, speed;
    /**
     * Three names per boss; the array is shared, so writing into it changes every holder.
     */
    public final String[] powers;
    SealedBoss(String bossName, String title, int color, float flySpeed,
               double health, double armor, double toughness, double attack, double speed, String[] powers) {
        this.bossName = bossName; this.title = title; this.color = color; this.flySpeed = flySpeed;
        this.health = health; this.armor = armor; this.toughness = toughness;
        this.attack = attack; this.speed = speed; this.powers = powers;
    }

    /** This boss's color, as a styled text fragment. */
    public MutableComponent styled(String text) {
        return Component.m_237113_(text).m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(color)));
    }

    @Nullable
    public static SealedBoss byOrdinal(int ordinal) {
        // Out-of-range ordinals, including negatives, give null instead of throwing.
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : null;
    }
}
