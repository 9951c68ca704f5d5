// Stand-in for Minecraft's VillagerData (host, not its code).
package net.minecraft.world.entity.npc;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.nbt.CompoundTag;

/** A villager's look: its biome type, profession and level; saved as a compound tag. */
public class VillagerData {
    public static final Codec<VillagerData> f_35550_ = new Codec<>() { // CODEC
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, VillagerData data) {
            // This stub always writes a compound tag whatever the ops, and parse rejects anything
            // else; the game's codec works through any DynamicOps.
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("type", data.type);
            tag.m_128359_("profession", data.profession);
            tag.m_128405_("level", data.level);
            return DataResult.success((T) tag);
        }

        @Override
        public <T> DataResult<VillagerData> parse(DynamicOps<T> ops, T input) {
            if (!(input instanceof CompoundTag tag)) return DataResult.error(() -> "Not a compound tag: " + input);
            return DataResult.success(new VillagerData(tag.m_128461_("type"), tag.m_128461_("profession"), tag.m_128451_("level")));
        }
    };

    private final String type;
    private final String profession;
    private final int level;

    public VillagerData(String type, String profession, int level) {
        this.type = type;
        this.profession = profession;
        this.level = level;
    }
}
