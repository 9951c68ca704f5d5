/*
 * Registers the mod's client-side pieces on the mod event bus, on the client only. Each handler
 * runs when the loader fires its event: the power key mappings go through Keys, the HUD becomes an
 * overlay drawn by Hud::render, three entity types get renderers, and the cyborg and wing models
 * get their layer definitions. When the renderers are rebuilt, the ornament models are reset.
 */
package com.lanbelix.client;

import com.lanbelix.VesselsMod;
import com.lanbelix.entity.SealingArrow;
import com.lanbelix.registry.ModEntities;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Hands the client parts to the game: keys, the HUD, the renderers and the model layers. */
@Mod.EventBusSubscriber(modid = VesselsMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    /**
     * A path with no namespace resolves to the game's own namespace, so this is the vanilla arrow
     * texture, not one from the mod.
     */
    private static final ResourceLocation ARROW = new ResourceLocation("textures/entity/projectiles/arrow.png");

    @SubscribeEvent
    public static void onKeys(RegisterKeyMappingsEvent event) {
        Keys.register(event);
    }

    @SubscribeEvent
    public static void onOverlays(RegisterGuiOverlaysEvent event) {
        // registerAboveAll orders this overlay after every other one, so the HUD lands on top;
        // ClientTest looks for the id "vessels_hud" in the overlay map.
        event.registerAboveAll("vessels_hud", Hud::render);
    }

    @SubscribeEvent
    public static void onRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.HOLLOW_CYBORG.get(), CyborgRenderer::new);
        // The sealing arrow is drawn as a plain arrow.
        event.registerEntityRenderer(ModEntities.SEALING_ARROW.get(), ctx -> new ArrowRenderer<SealingArrow>(ctx) {
            @Override
            public ResourceLocation m_5478_(SealingArrow arrow) {
                return ARROW;
            }
        });
        // The soul shard entity reuses the item-entity renderer, so it is drawn the way a dropped
        // item is.
        event.registerEntityRenderer(ModEntities.SOUL_SHARD.get(), ItemEntityRenderer::new);
    }

    @SubscribeEvent
    public static void onLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layers are keyed by their locations, and a renderer that bakes CyborgModel.LAYER or
        // WingsModel.LAYER depends on these definitions being registered here.
        event.registerLayerDefinition(CyborgModel.LAYER, CyborgModel::createLayer);
        event.registerLayerDefinition(WingsModel.LAYER, WingsModel::createLayer);
    }

    /** Renderers are rebuilt after a resource reload; the ornament models must be baked anew. */
    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        Ornaments.reset();
    }

    /**
     * Private, because the class holds only static handlers.
     */
    private ClientModEvents() {
    }
}
