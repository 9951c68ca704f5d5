// Stand-in for Minecraft's PathNavigation (host, not its code).
package net.minecraft.world.entity.ai.navigation;

/** A mob's path finder; no AI runs in the stand-in, so there is never a path to follow. */
public class PathNavigation {
    public void m_26573_() { } // stop
}
