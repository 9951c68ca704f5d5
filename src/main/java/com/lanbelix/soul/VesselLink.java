/*
 * Describes the body a player is bound to: the entity's UUID, its registry type, captured look
 * tags, and the dimension, position and yaw it had. of snapshots these from a live entity at call
 * time, and nothing in this class updates them afterwards. save and load round-trip every field
 * through one compound tag. Only entity is final; the other fields can be reassigned later.
 */
package com.lanbelix.soul;

import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The living body a player is bound to: its entity id, {@link #type},
 * {@link #look} and its place at {@link #dim}/{@link #pos}/{@link #yaw}.
 */
public final class VesselLink {
    /** The bound body. */
    public final UUID entity;
    /** The body's entity type. */
    public ResourceLocation type;
    /** Type-specific look fields. */
    public CompoundTag look;
    public ResourceKey<Level> dim;
    public Vec3 pos;
    public float yaw;

    public VesselLink(UUID entity, ResourceLocation type, CompoundTag look,
                      ResourceKey<Level> dim, Vec3 pos, float yaw) {
        this.entity = entity;
        this.type = type;
        this.look = look;
        this.dim = dim;
        this.pos = pos;
        this.yaw = yaw;
    }

    public static VesselLink of(LivingEntity body) {
        // The type is stored as the entity type's registry key, and the position and yaw are
        // copied as they stand at this moment.
        return new VesselLink(body.m_20148_(), ForgeRegistries.ENTITY_TYPES.getKey(body.m_6095_()),
                captureLook(body), body.m_9236_().m_46472_(), body.m_20182_(), body.m_146908_());
    }

    /** Captures the body's villager data, when it has any. */
    public static CompoundTag captureLook(LivingEntity body) {
        // Bodies without villager data get an empty compound, so look is never null when built
        // here.
        var look = new CompoundTag();
        if (body instanceof VillagerDataHolder villager) {
            // Encodes the villager data through its codec; if encoding fails the result is empty
            // and the key is left out, with no error raised.
            VillagerData.f_35550_.encodeStart(NbtOps.f_128958_, villager.m_7141_()).result()
                    .ifPresent(t -> look.m_128365_("VillagerData", t));
        }
        return look;
    }

    public CompoundTag save() {
        var tag = new CompoundTag();
        tag.m_128362_("Entity", entity);
        tag.m_128359_("Type", type.toString());
        tag.m_128365_("Look", look);
        // The dimension is written as its location string; load rebuilds a dimension key from it.
        tag.m_128359_("Dim", dim.m_135782_().toString());
        tag.m_128347_("X", pos.f_82479_);
        tag.m_128347_("Y", pos.f_82480_);
        tag.m_128347_("Z", pos.f_82481_);
        tag.m_128350_("Yaw", yaw);
        return tag;
    }

    public static VesselLink load(CompoundTag tag) {
        // Reads every key written by save with no presence checks, so the tag is expected to come
        // from save.
        return new VesselLink(
                tag.m_128342_("Entity"),
                new ResourceLocation(tag.m_128461_("Type")),
                tag.m_128469_("Look"),
                ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(tag.m_128461_("Dim"))),
                new Vec3(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z")),
                tag.m_128457_("Yaw"));
    }
}
