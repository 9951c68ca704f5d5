// Stand-in for Minecraft's NbtOps (host, not its code).
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps(); // INSTANCE

    private NbtOps() {}
}
