// Stand-in for Minecraft's GameEvent (host, not its code).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157810_ = new GameEvent("entity_place");

    public GameEvent(String name) {}
}
