package com.lanbelix.soul;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SoulDataTest {

    @Test
    void savesAndLoadsEveryRecordField() {
        SoulData data = new SoulData();
        UUID a = UUID.randomUUID(), b = UUID.randomUUID(), body = UUID.randomUUID(), consumed = UUID.randomUUID();
        CompoundTag look = new CompoundTag();
        look.m_128359_("Skin", "pale");
        SoulRecord ra = data.of(a);
        ra.vessel = new VesselLink(body, new ResourceLocation("minecraft:zombie"), look.m_6426_(),
                ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether")), new Vec3(1.5, 64, -3.25), 90F);
        ra.form = new ResourceLocation("minecraft:husk");
        ra.formLook = look;
        ra.sealed = SealedBoss.WITHER;
        ra.ageTicks = 123456L;
        ra.welcomed = true;
        SoulRecord rb = data.of(b);
        rb.ghost = true;
        rb.ghostToken = UUID.randomUUID();
        rb.returnMode = GameType.CREATIVE;
        rb.deathDim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
        rb.deathPos = new Vec3(10, 70, 20);
        rb.spent = true;
        data.consumedVessels.add(consumed);
        data.timeScale = 7;

        SoulData back = SoulData.load(data.m_7176_(new CompoundTag()));

        assertEquals(7, back.timeScale);
        assertEquals(data.consumedVessels, back.consumedVessels);
        SoulRecord la = back.peek(a), lb = back.peek(b);
        assertEquals(body, la.vessel.entity);
        assertEquals(ra.vessel.type, la.vessel.type);
        assertEquals(look, la.vessel.look);
        assertEquals(ra.vessel.dim, la.vessel.dim);
        assertEquals(ra.vessel.pos.f_82479_, la.vessel.pos.f_82479_);
        assertEquals(ra.vessel.pos.f_82481_, la.vessel.pos.f_82481_);
        assertEquals(90F, la.vessel.yaw);
        assertEquals(ra.form, la.form);
        assertEquals(look, la.formLook);
        assertEquals(SealedBoss.WITHER, la.sealed);
        assertEquals(123456L, la.ageTicks);
        assertTrue(la.welcomed);
        assertFalse(la.ghost);
        assertTrue(lb.ghost);
        assertEquals(rb.ghostToken, lb.ghostToken);
        assertEquals(GameType.CREATIVE, lb.returnMode);
        assertEquals(rb.deathDim, lb.deathDim);
        assertEquals(70, lb.deathPos.f_82480_);
        assertTrue(lb.spent);
        assertEquals(-1L, lb.ageTicks);
    }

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
