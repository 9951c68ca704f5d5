/*
 * Checks the text the player reads. Each of the seven items takes its display name from the lang
 * file, and each has a tooltip except the cybernetic core. A soul shard made for "Alex" carries
 * that name in its title and in the first line of its tooltip. The test also checks the two entity
 * names, the tab title, and the name and category of the three power keys.
 */
package com.lanbelix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.lanbelix.client.Keys;
import com.lanbelix.item.SoulShardItem;
import com.lanbelix.registry.ModEntities;
import com.lanbelix.registry.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Job 19: names from the lang file and tooltips. */
class NamesTest {
    /**
     * As a field initializer this starts a server for each test instance; only its level is used,
     * as the tooltip's level argument.
     */
    private final DedicatedServer server = TestHost.server();

    @Test
    void itemsAndEntitiesAreNamedFromTheLangFileWithTooltips() {
        // Map.of holds seven pairs here and gives no fixed order, which is fine because each entry
        // is checked on its own.
        Map<RegistryObject<Item>, String> names = Map.of(ModItems.CONSCIOUSNESS_SHARD, "Consciousness Shard",
                ModItems.TOME_OF_RESURRECTION, "Tome of Resurrection", ModItems.CYBERNETIC_CORE, "Cybernetic Core",
                ModItems.HOLLOW_CYBORG, "Hollow Cyborg", ModItems.SEALING_BOW, "Sealing Bow",
                ModItems.SEALING_ARROW, "Sealing Arrow", ModItems.SOUL_SHARD, "Soul Shard");
        names.forEach((item, name) -> {
            ItemStack stack = new ItemStack(item.get());
            assertEquals(name, item.get().m_7626_(stack).getString());
            List<Component> tooltip = new ArrayList<>();
            item.get().m_7373_(stack, server.m_129783_(), tooltip, new TooltipFlag() { });
            // Comparing the two booleans checks both ways: any item other than the core must have
            // a tooltip, and the core must have none.
            assertEquals(item != ModItems.CYBERNETIC_CORE, !tooltip.isEmpty(), name);
        });
        // Only the name "Alex" is asserted on; the two random UUIDs just make a valid shard.
        ItemStack shard = SoulShardItem.of(UUID.randomUUID(), "Alex", UUID.randomUUID());
        assertEquals("Soul Shard of Alex", shard.m_41720_().m_7626_(shard).getString());
        List<Component> tooltip = new ArrayList<>();
        shard.m_41720_().m_7373_(shard, server.m_129783_(), tooltip, new TooltipFlag() { });
        assertEquals("The soul of Alex waits within.", tooltip.get(0).getString());
        assertEquals("Hollow Cyborg", ModEntities.HOLLOW_CYBORG.get().m_20676_().getString());
        assertEquals("Soul Shard", ModEntities.SOUL_SHARD.get().m_20676_().getString());
        assertEquals("Vessels & Incarnation", ModItems.TAB.get().m_40786_().getString());
        // POWERS must hold at least three mappings; the displayed numbers start at 1 while the
        // array index starts at 0.
        for (int i = 0; i < 3; i++) {
            assertEquals("Sealed Power " + (i + 1), Component.m_237115_(Keys.POWERS[i].m_90860_()).getString());
            assertEquals("Vessels & Incarnation", Component.m_237115_(Keys.POWERS[i].m_90858_()).getString());
        }
    }
}
