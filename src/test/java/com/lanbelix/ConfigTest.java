/*
 * Checks that the COMMON config file in the game directory is read when the mod loads. It writes a
 * TOML file setting the impart cost to 2 and the ritual to 30 seconds. The tome's tooltip shows 10
 * seconds before the load, the load runs as a dedicated server, and afterwards both config values
 * and the same tooltip follow the file.
 */
package com.lanbelix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.lanbelix.item.TomeOfResurrectionItem;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** Job 18: the COMMON config file, read by the loader from the game directory, changes what it names. */
class ConfigTest {

    @Test
    void fileValuesAreReadAndUsed() throws Exception {
        Path game = TestHost.temp("game");
        Path file = game.resolve("config/vessels-common.toml");
        Files.createDirectories(file.getParent());
        // The ritual length of 30 differs from the 10 the tooltip shows before loading, so a pass
        // shows that the file itself was read.
        Files.writeString(file, "[vessels]\nimpartLevelCost = 2\n[ritual]\nritualSeconds = 30\n");
        TomeOfResurrectionItem tome = new TomeOfResurrectionItem(new Item.Properties());
        assertEquals("The ritual takes 10 seconds.", lastTooltipLine(tome)); // before the config has loaded

        ModLoader.load(Dist.DEDICATED_SERVER, game);

        assertEquals(2, VesselsConfig.IMPART_LEVEL_COST.get());
        assertEquals(30, VesselsConfig.RITUAL_SECONDS.get());
        // This is the same tome object built before the load, so its tooltip reads the config each
        // time it is asked, not when the item was made.
        assertEquals("The ritual takes 30 seconds.", lastTooltipLine(tome));
    }

    private static String lastTooltipLine(Item item) {
        List<Component> lines = new ArrayList<>();
        // The level is null and the flag is an empty anonymous TooltipFlag, which is enough for
        // this item's tooltip.
        item.m_7373_(new ItemStack(item), null, lines, new TooltipFlag() { });
        // This throws when the tooltip is empty; the ritual length is expected on the last line.
        return lines.get(lines.size() - 1).getString();
    }
}
