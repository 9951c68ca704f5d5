/*
 * Serves as the mod's entry point, which Forge constructs with the loading context. It attaches
 * the entity, item and creative-tab registers and the entity attribute listener to the mod bus,
 * then registers the common config and the network channel. Game-bus handlers come from
 * CommonEvents. id() builds locations in the mod's own namespace.
 */
package com.lanbelix;

import com.mojang.logging.LogUtils;
import com.lanbelix.event.CommonEvents;
import com.lanbelix.network.Net;
import com.lanbelix.registry.ModEntities;
import com.lanbelix.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(VesselsMod.MODID)
public class VesselsMod {

    public static final String MODID = "vessels";
    public static final Logger LOGGER = LogUtils.getLogger();

    public VesselsMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModItems.TABS.register(modBus);
        modBus.addListener(ModEntities::registerAttributes);

        context.registerConfig(ModConfig.Type.COMMON, VesselsConfig.SPEC);
        Net.register();

        MinecraftForge.EVENT_BUS.register(CommonEvents.class);
    }

    /**
     * For example, id("soul_shard") gives vessels:soul_shard.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }
}
