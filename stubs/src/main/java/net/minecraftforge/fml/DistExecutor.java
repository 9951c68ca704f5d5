// Stand-in for Forge's DistExecutor (host, not its code).
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The side this game runs as; the loader sets it (the launcher runs the integrated client). */
    public static Dist dist = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist on, Supplier<Runnable> toRun) {
        if (on == dist) toRun.get().run();
    }
}
