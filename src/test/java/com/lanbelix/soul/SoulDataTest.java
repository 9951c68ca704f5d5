/*
 * Checks the defaults SoulData.load applies to a hand-built tag whose Players list holds one saved
 * record. With its Age entry altered, ageTicks loads as -1, and an unknown Sealed value of KRAKEN
 * loads as no seal. A TimeScale that is absent, or 0, loads as 1.
 */
package com.lanbelix.soul;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import org.junit.jupiter.api.Test;

class SoulDataTest {

    @Test
    void loadRulesForMissingAndUnknownValues() {
        UUID id = UUID.randomUUID();
        CompoundTag rec = new SoulRecord(id).save();
        rec.m_128473_("Age");
        rec.m_128359_("Sealed", "KRAKEN");
        ListTag players = new ListTag();
        players.add(rec);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Players", players);

        SoulData data = SoulData.load(tag);
        assertEquals(-1L, data.peek(id).ageTicks);
        assertNull(data.peek(id).sealed);
        assertEquals(1, data.timeScale);
        tag.m_128405_("TimeScale", 0);
        assertEquals(1, SoulData.load(tag).timeScale);
    }
}
