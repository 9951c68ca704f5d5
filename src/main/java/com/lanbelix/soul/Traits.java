package com.lanbelix.soul;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;

/**
 * Applies Vessel traits to a player.
 *
 * Power stacks in two layers. Each layer owns its own modifier UUID on every
 * affected attribute, so refreshing one re-derives it idempotently and leaves
 * the other untouched: the <b>Form</b> layer derives from the {@link Form};
 * the <b>Seal</b> layer derives from the sealed {@link SealedBoss}. Health is
 * capped to the new maximum.
 */
public final class Traits {
    private static final float DEFAULT_FLY_SPEED = 0.05F;

    /**
     * The form and seal UUIDs keep the two layers apart on the same attribute.
     */
    private record Stat(Attribute attr, String name, AttributeModifier.Operation op, UUID form, UUID seal) {}

    /** One modifier UUID per layer per stat. Stable: changing one orphans saved modifiers. */
    private static final Stat[] STATS = {
            new Stat(Attributes.f_22276_, "health", AttributeModifier.Operation.ADDITION,
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a01"),
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a11")),
            new Stat(Attributes.f_22284_, "armor", AttributeModifier.Operation.ADDITION,
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a02"),
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a12")),
            new Stat(Attributes.f_22285_, "toughness", AttributeModifier.Operation.ADDITION,
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a03"),
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a13")),
            new Stat(Attributes.f_22281_, "attack", AttributeModifier.Operation.ADDITION,
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a04"),
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a14")),
            new Stat(Attributes.f_22279_, "speed", AttributeModifier.Operation.MULTIPLY_BASE,
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a05"),
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a15")),
            new Stat(Attributes.f_22278_, "knockback", AttributeModifier.Operation.ADDITION,
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a06"),
                    UUID.fromString("0b5e1a8e-3c21-4f7a-9a61-5f2d8c1e7a16")),
    };

    /** Apply (or clear) both layers' modifiers to match the player's current power. */
    public static void refresh(ServerPlayer player, SoulRecord soul) {
        var form = soul.form();
        var seal = soul.sealed;
        // Both arrays follow the order of STATS; a zero means "no modifier" for that stat.
        double[] f = form == null ? new double[STATS.length]
                : new double[]{form.health, form.armor, form.toughness, form.attack, form.speed,
                        // Of the forms, only the cyborg resists knockback.
                        form == Form.CYBORG ? 0.6 : 0.0};
        // A seal always adds a knockback resistance of 1.
        double[] s = seal == null ? new double[STATS.length]
                : new double[]{seal.health, seal.armor, seal.toughness, seal.attack, seal.speed, 1};

        // Both layers are rewritten on every call, so a dropped form or seal clears its modifiers.
        for (int i = 0; i < STATS.length; i++) {
            set(player, STATS[i], STATS[i].form(), f[i]);
            set(player, STATS[i], STATS[i].seal(), s[i]);
        }
        // Runs after the modifiers so that a lowered maximum health caps current health.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
        // Seals grant flight at the boss's speed.
        flight(player, seal);
    }

    private static void set(ServerPlayer player, Stat stat, UUID id, double amount) {
        var instance = player.m_21051_(stat.attr());
        if (instance == null) return;
        var current = instance.m_22111_(id);
        // Exact double compare: an unchanged amount leaves the modifier in place without a re-add.
        if (current != null && current.m_22218_() == amount) return;
        // Either changing or clearing: drop the existing instance first.
        if (current != null) instance.m_22120_(id);
        // A zero amount only removes, keeping the attribute free of empty modifiers.
        if (amount != 0) {
            instance.m_22125_(
                    new AttributeModifier(id, "vessels." + stat.name(), amount, stat.op()));
        }
    }

    /** True if this flight speed is one a Seal sets. */
    private static boolean isSealSpeed(float speed) {
        // A fly speed that equals some boss's speed counts as seal-set even if another source set
        // it.
        for (var boss : SealedBoss.values()) {
            if (boss.flySpeed == speed) return true;
        }
        return false;
    }

    /** Keep flight in line with the Seal; Forms never give flight. */
    private static void flight(ServerPlayer player, @Nullable SealedBoss seal) {
        var abilities = player.m_150110_();
        boolean changed = false;

        // Only seal-driven changes are touched, so flight granted by something else is left alone.
        if (seal != null) {
            if (!abilities.f_35936_) { abilities.f_35936_ = true; changed = true; }
            if (abilities.m_35942_() != seal.flySpeed) {
                abilities.m_35943_(seal.flySpeed);
                changed = true;
            }
        } else if (isSealSpeed(abilities.m_35942_())) {
            // No seal any more: restore the default speed.
            abilities.m_35943_(DEFAULT_FLY_SPEED);
            // Creative and spectator players keep their flight.
            if (!player.m_7500_() && !player.m_5833_()) {
                abilities.f_35936_ = false;
                abilities.f_35935_ = false;
            }
            changed = true;
        }
        // Ability changes are sent to the client only when something changed.
        if (changed) player.m_6885_();
    }

    /** Per-tick and per-second effects and body quirks. */
    public static void tick(ServerPlayer player, SoulRecord soul) {
        var form = soul.form();
        if (form != null && form.burnsInSun && sunBurnTick(player)) {
            burn(player);
        }
        // The drowned form never runs out of air under water.
        if (form == Form.DROWNED && player.m_204029_(FluidTags.f_13131_)) {
            // Air is refilled every tick while the eyes are in water, not once a second.
            player.m_20301_(player.m_6062_());
        }
        // Below this line the work runs once every 20 ticks, i.e. once a second.
        if (player.f_19797_ % 20 != 0) return;

        if (form != null) formSecond(player, form);
        if (soul.sealed != null) sealSecond(player, soul.sealed);
    }

    private static void formSecond(ServerPlayer player, Form form) {
        switch (form) {
            // Lasts 400 ticks and is reapplied each second, so it never runs out while the form is
            // held.
            case VILLAGER -> effect(player, MobEffects.f_19595_, 400); // 20s, topped up each second
            case CYBORG -> { // a machine needs no air and no food
                effect(player, MobEffects.f_19611_, 400);
                player.m_20301_(player.m_6062_());
                var food = player.m_36324_();
                // Holds food at 20 and saturation at no less than 5.
                food.m_38705_(20);
                if (food.m_38722_() < 5.0F) food.m_38717_(5.0F);
            }
            // Fire goes out on its own, except in lava.
            case WITHER_SKELETON -> {
                if (player.m_6060_() && !player.m_20077_()) {
                    player.m_20095_();
                }
            }
            default -> {}
        }
    }

    private static void sealSecond(ServerPlayer player, SealedBoss seal) {
        var abilities = player.m_150110_();
        // Flight is re-granted every second in case another source took it away.
        if (!abilities.f_35936_) {
            abilities.f_35936_ = true;
            player.m_6885_();
        }
        // Seals regenerate health every second.
        if (player.m_21223_() < player.m_21233_() && player.m_6084_()) {
            // Heals only living players below maximum; 2 a second under the Wither seal, 1.5 under
            // the Dragon.
            player.m_5634_(seal == SealedBoss.WITHER ? 2.0F : 1.5F); // health per second
        }
        if (seal == SealedBoss.WITHER) {
            // Immune to the wither effect and to fire outside lava.
            player.m_21195_(MobEffects.f_19615_);
            if (player.m_6060_() && !player.m_20077_()) {
                player.m_20095_();
            }
            // Wither living enemies within 8 blocks that are not undead.
            for (var entity : player.m_9236_().m_6443_(LivingEntity.class,
                    player.m_20191_().m_82400_(8.0),
                    candidate -> candidate instanceof Enemy
                            && candidate.m_6084_()
                            && candidate.m_6336_() != MobType.f_21641_)) {
                // 60 ticks of level-2 wither, reapplied each second so it lasts while the enemy
                // stays within range.
                entity.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 60, 1), player);
            }
        }
    }

    private static void effect(ServerPlayer player, MobEffect effect, int durationTicks) {
        // Ambient, with particles hidden and the icon shown.
        player.m_7292_(new MobEffectInstance(effect, durationTicks, 0, true, false, true));
    }

    /** Roll the sun-burn chance for one tick and report whether a burn lands now. */
    private static boolean sunBurnTick(ServerPlayer player) {
        var level = player.m_9236_();
        // No burn at night, in creative or spectator mode, or with fire resistance.
        if (!level.m_46461_() || player.m_7500_() || player.m_5833_()
                || player.m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        float light = player.m_213856_();
        var eyes = BlockPos.m_274561_(player.m_20185_(), player.m_20188_(), player.m_20189_());
        boolean wet = player.m_20071_() || player.f_146808_ || player.f_146809_;
        // Only rolled in bright light, open to the sky and dry.
        return light > 0.5F && player.m_217043_().m_188501_() * 30.0F < (light - 0.4F) * 2.0F
                && !wet && level.m_45527_(eyes);
    }

    /** One unit of sun damage: wears the helmet if one is worn, otherwise sets the player on fire. */
    private static void burn(ServerPlayer player) {
        var helmet = player.m_6844_(EquipmentSlot.HEAD);
        if (helmet.m_41619_()) {
            player.m_20254_(8);
            return;
        }
        if (helmet.m_41763_()) {
            // Adds 0 or 1 damage per burn, so a helmet wears at about half a point per hit.
            helmet.m_41721_(helmet.m_41773_() + player.m_217043_().m_188503_(2));
            if (helmet.m_41773_() >= helmet.m_41776_()) {
                // The break event is fired before the slot is emptied.
                player.m_21166_(EquipmentSlot.HEAD);
                player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            }
        }
    }

    private Traits() {}
}
