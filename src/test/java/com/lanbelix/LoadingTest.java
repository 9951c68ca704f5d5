/*
 * Loads the mod for a dedicated server and checks what ends up registered. It covers the seven
 * items by id, the entity types and their keys, and the creative tab's six stacks with no soul
 * shard among them. It also checks two values read from a freshly made hollow cyborg, and the
 * network ids of the four message types.
 */
package com.lanbelix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.lanbelix.entity.HollowCyborg;
import com.lanbelix.network.CooldownPacket;
import com.lanbelix.network.Net;
import com.lanbelix.network.SealFxPacket;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.network.UsePowerPacket;
import com.lanbelix.registry.ModEntities;
import com.lanbelix.registry.ModItems;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 1: what the loader makes of the mod on a dedicated server. */
class LoadingTest {

    @Test
    void loaderRegistersTheModAndItsHandlers() {
        DedicatedServer server = TestHost.server();

        // The item name doubles as the assertion message, so a failure names the missing id.
        for (String item : List.of("consciousness_shard", "tome_of_resurrection", "cybernetic_core", "hollow_cyborg",
                "sealing_bow", "sealing_arrow", "soul_shard"))
            assertNotNull(ForgeRegistries.ITEMS.getValue(VesselsMod.id(item)), item);
        assertSame(ModEntities.SOUL_SHARD.get(), ForgeRegistries.ENTITY_TYPES.getValue(VesselsMod.id("soul_shard")));
        assertEquals(VesselsMod.id("hollow_cyborg"), ForgeRegistries.ENTITY_TYPES.getKey(ModEntities.HOLLOW_CYBORG.get()));
        assertEquals(VesselsMod.id("sealing_arrow"), ForgeRegistries.ENTITY_TYPES.getKey(ModEntities.SEALING_ARROW.get()));

        List<ItemStack> tab = ModItems.TAB.get().m_261235_();
        // The tab has six stacks and none of them is a soul shard, so of the seven registered
        // items the shard is the one kept out of the tab.
        assertEquals(6, tab.size());
        assertTrue(tab.stream().noneMatch(s -> s.m_41720_() == ModItems.SOUL_SHARD.get()));

        // The cyborg is made in the server's level but is never added to it; only its values are
        // read.
        HollowCyborg cyborg = ModEntities.HOLLOW_CYBORG.get().m_20615_(server.m_129783_());
        assertEquals(40.0F, cyborg.m_21233_());
        assertEquals(10.0, cyborg.m_21051_(Attributes.f_22284_).m_22135_());

        // The channel's four messages, by their ids in registration order.
        assertEquals(1, Net.CHANNEL.encodeMessage(new CooldownPacket(new int[3], new int[3]), new FriendlyByteBuf()));
        // encodeMessage returns the id that was written: the snapshot gets 0, CooldownPacket 1,
        // SealFxPacket 2 and UsePowerPacket 3, so the ids follow registration order.
        assertEquals(2, Net.CHANNEL.encodeMessage(new SealFxPacket(1, -1, (byte) 0, SealFxPacket.PHASE_START, 100), new FriendlyByteBuf()));
        assertEquals(3, Net.CHANNEL.encodeMessage(new UsePowerPacket((byte) 0), new FriendlyByteBuf()));
        // Net.snapshot needs a joined player, so TestHost.join supplies one named Alex.
        assertEquals(0, Net.CHANNEL.encodeMessage(Net.snapshot(TestHost.join(server, "Alex"), SoulSyncPacket.EVENT_NONE), new FriendlyByteBuf()));
    }
}
