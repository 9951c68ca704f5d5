// Stand-in for Minecraft's Registry (host, not its code).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Holder.Reference<T> m_246971_(ResourceKey<T> key); // getHolderOrThrow: throws when the key is not registered
}
