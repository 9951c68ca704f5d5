// Stand-in for Forge's ScreenEvent (host, not its code).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

/** Events about a screen. */
public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() { return screen; }

    /** Around building a screen's widgets. */
    public static class Init extends ScreenEvent {
        public Init(Screen screen) { super(screen); }

        /** The screen's widgets; changes here change the screen. */
        public List<GuiEventListener> getListenersList() { return getScreen().m_6702_(); }

        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }
        }
    }

    /** Around drawing a screen. */
    public static class Render extends ScreenEvent {
        private final GuiGraphics guiGraphics;

        /**
         * No mouse position or partial tick here, unlike Forge's Render event, which carries both.
         */
        public Render(Screen screen, GuiGraphics guiGraphics) {
            super(screen);
            this.guiGraphics = guiGraphics;
        }

        public GuiGraphics getGuiGraphics() { return guiGraphics; }

        public static class Post extends Render {
            public Post(Screen screen, GuiGraphics guiGraphics) { super(screen, guiGraphics); }
        }
    }
}
