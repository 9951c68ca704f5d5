/*
 * Defines each body a soul can take as a constant carrying its entity type, kin group, sun-burn
 * flag and stat bonuses. Other code reads these fields and helpers rather than branching on entity
 * classes. traits() builds the lines shown to players from the same fields plus a per-form extra.
 * of() and byId() map an entity type or registry id back to a form, returning null when none
 * matches.
 */
package com.lanbelix.soul;

import com.lanbelix.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public enum Form {
    /**
     * Arguments run: type, kin, burnsInSun, then the health, armor, toughness, attack and speed
     * bonuses. Speed is a fraction, so 0.10 means a 10% gain.
     */
    ZOMBIE(() -> EntityType.f_20501_, Kin.UNDEAD, true, 0, 2, 0, 2, 0.0),
    HUSK(() -> EntityType.f_20458_, Kin.UNDEAD, false, 0, 2, 0, 2, 0.0),
    DROWNED(() -> EntityType.f_20562_, Kin.UNDEAD, true, 0, 2, 0, 1, 0.0),
    ZOMBIE_VILLAGER(() -> EntityType.f_20530_, Kin.UNDEAD, true, 0, 2, 0, 1, 0.0),
    SKELETON(() -> EntityType.f_20524_, Kin.UNDEAD, true, 0, 0, 0, 0, 0.10),
    STRAY(() -> EntityType.f_20481_, Kin.UNDEAD, true, 0, 0, 0, 0, 0.10),
    WITHER_SKELETON(() -> EntityType.f_20497_, Kin.UNDEAD, false, 0, 2, 0, 3, 0.0),
    VILLAGER(() -> EntityType.f_20492_, Kin.NONE, false, 0, 0, 0, -1, 0.0),
    PILLAGER(() -> EntityType.f_20513_, Kin.ILLAGER, false, 4, 0, 0, 1, 0.0),
    VINDICATOR(() -> EntityType.f_20493_, Kin.ILLAGER, false, 4, 0, 0, 3, 0.0),
    EVOKER(() -> EntityType.f_20568_, Kin.ILLAGER, false, 4, 0, 0, 0, 0.0),
    CYBORG(ModEntities.HOLLOW_CYBORG::get, Kin.NONE, false, 20, 8, 4, 2, 0.0);

    /** Which mobs consider this soul of their kind. */
    public enum Kin { NONE, UNDEAD, ILLAGER }

    /**
     * The type is read through a Supplier, so each entity type, the modded cyborg included, is
     * fetched only when type() is called, not when the enum loads.
     */
    private final Supplier<EntityType<?>> type;
    public final Kin kin;
    public final boolean burnsInSun;
    public final double health, armor, toughness, attack, speed;

    Form(Supplier<EntityType<?>> type, Kin kin, boolean burnsInSun,
            double health, double armor, double toughness, double attack, double speed) {
        this.type = type;
        this.kin = kin;
        this.burnsInSun = burnsInSun;
        this.health = health;
        this.armor = armor;
        this.toughness = toughness;
        this.attack = attack;
        this.speed = speed;
    }

    public EntityType<?> type() { return type.get(); }
    public ResourceLocation id() { return ForgeRegistries.ENTITY_TYPES.getKey(type()); }
    public Component displayName() { return type().m_20676_(); }
    public boolean isUndead() { return kin == Kin.UNDEAD; }
    public boolean isIllager() { return kin == Kin.ILLAGER; }

    /** The item that stands for this form. */
    public Item material() {
        // This switch expression has no default, so adding a constant without a case here fails to
        // compile.
        return switch (this) {
            case ZOMBIE, HUSK, DROWNED, ZOMBIE_VILLAGER -> Items.f_42583_;
            case SKELETON, STRAY -> Items.f_42500_;
            case WITHER_SKELETON -> Items.f_42413_;
            case VILLAGER -> Items.f_42616_;
            case PILLAGER -> Items.f_42717_;
            case VINDICATOR -> Items.f_42386_;
            case EVOKER -> Items.f_42747_;
            case CYBORG -> Items.f_42416_;
        };
    }

    /** Human-readable trait lines. */
    public List<String> traits() {
        List<String> out = new ArrayList<>();
        if (kin == Kin.UNDEAD) out.add("The undead leave you be");
        if (kin == Kin.ILLAGER) out.add("Illagers and raiders leave you be");
        if (burnsInSun) out.add("Burns in daylight (a helmet helps)");
        switch (this) {
            case HUSK -> out.add("Your blows spread hunger");
            case DROWNED -> out.add("Breathes underwater");
            case SKELETON -> out.add("Arrows strike 50% harder");
            case STRAY -> out.add("Arrows strike harder and slow");
            case WITHER_SKELETON -> out.add("Fireproof; your blows wither");
            case VILLAGER -> out.add("Villagers trade as with a hero");
            case CYBORG -> out.add("Armored frame, no hunger, no falls, no drowning, night vision");
            default -> { }
        }
        // Only health and attack get a sign check, since they can be negative. Villager's attack
        // of -1 prints "-1 attack damage", and 2 prints "+2 attack damage". Armor and speed always
        // get "+", and toughness is never listed.
        if (health != 0) out.add((health > 0 ? "+" : "") + (int) health + " max health");
        if (armor != 0) out.add("+" + (int) armor + " armor");
        if (attack != 0) out.add((attack > 0 ? "+" : "") + (int) attack + " attack damage");
        // A speed of 0.10 becomes round(10.0) = 10, shown as "+10% speed".
        if (speed != 0) out.add("+" + Math.round(speed * 100) + "% speed");
        return out;
    }

    @Nullable public static Form of(EntityType<?> type) {
        // Scans every constant and compares types by identity; an entity type with no form, such
        // as a cow, yields null.
        for (Form f : values()) if (f.type() == type) return f;
        return null;
    }

    @Nullable public static Form byId(@Nullable ResourceLocation id) {
        if (id == null) return null;
        // id() can be null for an unregistered type; calling equals on the non-null argument turns
        // that case into a plain mismatch.
        for (Form f : values()) if (id.equals(f.id())) return f;
        return null;
    }
}
