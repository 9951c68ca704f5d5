// Stand-in for Mojang's DynamicOps (host, not its code).
package com.mojang.serialization;

/** The format a Codec reads and writes (here only NbtOps). */
public interface DynamicOps<T> {
}
