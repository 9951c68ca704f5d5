/*
 * Keeps per-world Vessels state: one SoulRecord per player UUID, the UUIDs of vessel entities
 * already consumed, and a time scale. get fetches the single instance from the server's level data
 * storage under "vessels", loading it through load or starting empty. m_7176_ and load round-trip
 * all three fields through NBT using the same keys.
 */
package com.lanbelix.soul;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-player {@link SoulRecord}s, plus the set of consumed vessel entities
 * and the time scale.
 */
public final class SoulData extends SavedData {
    private static final String NAME = "vessels";

    public final Map<UUID, SoulRecord> players = new HashMap<>();
    public final Set<UUID> consumedVessels = new HashSet<>();
    public int timeScale = 1;

    public static SoulData get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(SoulData::load, SoulData::new, NAME);
    }

    /**
     * Unlike peek, this never returns null: the first lookup creates a blank record and stores it,
     * so the map grows on each new player asked about.
     */
    public SoulRecord of(UUID player) {
        return players.computeIfAbsent(player, SoulRecord::new);
    }

    @Nullable
    public SoulRecord peek(UUID player) {
        return players.get(player);
    }

    /** The record whose vessel is the given entity, if any. */
    @Nullable
    public SoulRecord ownerOf(UUID vesselEntity) {
        // Linear scan over every record, returning the first whose vessel entity matches; records
        // with no vessel are skipped.
        for (var record : players.values()) {
            if (record.vessel != null && record.vessel.entity.equals(vesselEntity)) {
                return record;
            }
        }
        return null;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag all = new ListTag();
        // Each record writes its own compound, including its own Id, which load uses as the map
        // key.
        for (var record : players.values()) all.add(record.save());
        tag.m_128365_("Players", all);
        ListTag consumed = new ListTag();
        for (var uuid : consumedVessels) consumed.add(NbtUtils.m_129226_(uuid));
        tag.m_128365_("Consumed", consumed);
        tag.m_128405_("TimeScale", timeScale);
        return tag;
    }

    public static SoulData load(CompoundTag tag) {
        var data = new SoulData();
        // 10: compound tags
        for (var entry : tag.m_128437_("Players", 10)) {
            var record = SoulRecord.load((CompoundTag) entry);
            // Records are keyed by their saved Id, so if two entries share an Id the later one
            // replaces the earlier.
            data.players.put(record.id, record);
        }
        // 11: int-array tags (UUIDs)
        for (var entry : tag.m_128437_("Consumed", 11)) {
            data.consumedVessels.add(NbtUtils.m_129233_(entry));
        }
        // A missing TimeScale reads as 1, and a stored 0 or negative value is raised to 1 (0 gives
        // 1, 5 stays 5).
        data.timeScale = Math.max(1, tag.m_128441_("TimeScale") ? tag.m_128451_("TimeScale") : 1);
        return data;
    }
}
