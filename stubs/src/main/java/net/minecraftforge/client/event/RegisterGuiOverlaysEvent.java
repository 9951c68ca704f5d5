// Stand-in for Forge's RegisterGuiOverlaysEvent (host, not its code).
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event: overlays registered here join the in-game GUI's list. */
public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Drawn after every overlay registered before it. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // Unlike Forge, a repeated id silently replaces the earlier overlay.
        overlays.put(id, overlay);
    }
}
