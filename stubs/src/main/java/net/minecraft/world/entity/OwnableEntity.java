// Stand-in for Minecraft's OwnableEntity (host, not its code).
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

/** An entity that can belong to a player (a tamed pet). */
public interface OwnableEntity {
    @Nullable
    UUID m_21805_(); // getOwnerUUID
}
