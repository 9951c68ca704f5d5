// Stand-in for Forge's client mod loading (host, not its code).
package net.minecraftforge.fml;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * The client mod-bus events of a client load, posted into the game being built: keys into its options, layer
 * definitions into its model set, renderers (built now, baking their layers) into its dispatcher, then
 * AddLayers, and the overlays into its GUI.
 */
public final class ClientModLoading {
    private ClientModLoading() {}

    public static void fire(IEventBus modBus) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) throw new IllegalStateException("A client load starts from the game: new Minecraft(gameDir)");
        modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.m_167973_()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.m_91290_()));
        modBus.post(new EntityRenderersEvent.AddLayers());
        modBus.post(new RegisterGuiOverlaysEvent(mc.gui.overlays));
    }
}
