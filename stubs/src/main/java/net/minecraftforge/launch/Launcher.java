// Stand-in for the game's launcher (host, not its code).
package net.minecraftforge.launch;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;

/**
 * Starts the client game in run/ (which loads the mod), opens the title screen and ticks until it stops. The
 * game's loggers (com.*, net.*) log at INFO, as the real launcher's log does, even where a host (Maven's -q)
 * set a quieter default before.
 */
public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws InterruptedException {
        for (String root : new String[] {"com", "net"}) System.setProperty("org.slf4j.simpleLogger.log." + root, "info");
        Minecraft mc = new Minecraft(new File("run"));
        mc.m_91152_(new TitleScreen());
        mc.run();
    }
}
