// Stand-in for Minecraft's ClientLevel (host, not its code).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The client's view of one dimension of the integrated server: its clock and its entities, the client's own
 * LocalPlayer standing in for the ServerPlayer it plays.
 */
public class ClientLevel extends Level {
    private final ServerLevel shown;

    public ClientLevel(ServerLevel shown) {
        super(shown.m_46472_(), true, shown.m_9598_(), shown.m_46469_());
        this.shown = shown;
    }

    private static Entity seen(Entity e) {
        LocalPlayer self = Minecraft.m_91087_().f_91074_;
        return self != null && e != null && e != self && e.m_20148_().equals(self.m_20148_()) ? self : e;
    }

    @Override
    protected Collection<Entity> entities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : shown.m_8583_()) out.add(seen(e));
        return out;
    }

    public Iterable<Entity> entitiesForRendering() { return entities(); }

    @Nullable
    @Override
    public Entity m_6815_(int id) { return seen(shown.m_6815_(id)); } // getEntity by network id

    @Override
    public long m_46467_() { return shown.m_46467_(); } // getGameTime
}
