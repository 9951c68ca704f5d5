// Stand-in for Minecraft's EntityType (host, not its code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

/**
 * A kind of entity: how to make one, its size and its name key
 * ("entity.<namespace>.<path>" from the id it was built with). Vanilla kinds the stand-in has no
 * class for are made by the nearest stand-in class (zombies are Zombies, skeletons Monsters,
 * illagers Raiders).
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, 0.6F, 1.95F, true, false); // ZOMBIE
    public static final EntityType<Zombie> f_20458_ = vanilla("husk", Zombie::new, 0.6F, 1.95F, true, false); // HUSK
    public static final EntityType<Zombie> f_20562_ = vanilla("drowned", Zombie::new, 0.6F, 1.95F, true, false); // DROWNED
    public static final EntityType<ZombieVillager> f_20530_ = vanilla("zombie_villager", ZombieVillager::new, 0.6F, 1.95F, true, false); // ZOMBIE_VILLAGER
    public static final EntityType<Monster> f_20524_ = vanilla("skeleton", Monster::new, 0.6F, 1.99F, true, false); // SKELETON
    public static final EntityType<Monster> f_20481_ = vanilla("stray", Monster::new, 0.6F, 1.99F, true, false); // STRAY
    public static final EntityType<Monster> f_20497_ = vanilla("wither_skeleton", Monster::new, 0.7F, 2.4F, true, true); // WITHER_SKELETON
    public static final EntityType<Villager> f_20492_ = vanilla("villager", Villager::new, 0.6F, 1.95F, false, false); // VILLAGER
    public static final EntityType<Pillager> f_20513_ = vanilla("pillager", Pillager::new, 0.6F, 1.95F, false, false); // PILLAGER
    public static final EntityType<Raider> f_20493_ = vanilla("vindicator", Raider::new, 0.6F, 1.95F, false, false); // VINDICATOR
    public static final EntityType<Raider> f_20568_ = vanilla("evoker", Raider::new, 0.6F, 1.95F, false, false); // EVOKER
    public static final EntityType<WitherBoss> f_20496_ = vanilla("wither", WitherBoss::new, 0.9F, 3.5F, true, true); // WITHER
    public static final EntityType<EnderDragon> f_20565_ = vanilla("ender_dragon", EnderDragon::new, 16.0F, 8.0F, false, true); // ENDER_DRAGON
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6F, 1.8F, false, false);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25F, 0.25F, false, false);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, 0.5F, 0.5F, false, false);
    public static final EntityType<DragonFireball> DRAGON_FIREBALL = vanilla("dragon_fireball", DragonFireball::new, 1.0F, 1.0F, false, false);
    public static final EntityType<WitherSkull> WITHER_SKULL = vanilla("wither_skull", WitherSkull::new, 0.3125F, 0.3125F, false, false);
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = vanilla("area_effect_cloud", AreaEffectCloud::new, 6.0F, 0.5F, false, true);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = vanilla("experience_orb", ExperienceOrb::new, 0.5F, 0.5F, false, false);

    /** Makes an entity of a type in a level. */
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    @Nullable private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final boolean undead;
    private final String descriptionId;

    private EntityType(@Nullable EntityFactory<T> factory, EntityDimensions dimensions,
                       boolean fireImmune, boolean undead, String id) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.undead = undead;
        this.descriptionId = "entity." + (id.contains(":") ? id : "minecraft:" + id).replace(':', '.');
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, @Nullable EntityFactory<T> factory,
                                                            float width, float height, boolean undead, boolean fireImmune) {
        return new EntityType<>(factory, new EntityDimensions(width, height), fireImmune, undead, name);
    }

    /** A new entity of this type, or null when the type cannot be made this way (players). */
    @Nullable
    public T m_20615_(Level level) { // create
        return factory == null ? null : factory.create(this, level);
    }

    public Component m_20676_() { // getDescription
        return Component.m_237115_(descriptionId);
    }

    public EntityDimensions m_20680_() { return dimensions; } // getDimensions

    public boolean fireImmune() { return fireImmune; }

    /** Whether entities of this type are undead (the stand-in's source of their MobType). */
    boolean isUndead() { return undead; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory); // the category only matters to spawning, which the stand-in has not
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            dimensions = new EntityDimensions(width, height);
            return this;
        }

        public Builder<T> m_20702_(int chunks) { return this; } // clientTrackingRange: nothing is tracked

        public Builder<T> m_20717_(int ticks) { return this; } // updateInterval: nothing is sent

        public Builder<T> m_20719_() { // fireImmune
            fireImmune = true;
            return this;
        }

        public EntityType<T> m_20712_(String id) { // build
            // Types built here are never undead; in Minecraft the entity's class decides its
            // MobType.
            return new EntityType<>(factory, dimensions, fireImmune, false, id);
        }
    }
}
