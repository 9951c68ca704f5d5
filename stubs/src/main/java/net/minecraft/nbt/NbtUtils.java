// Stand-in for Minecraft's NbtUtils (host, not its code).
package net.minecraft.nbt;

import java.util.UUID;

public class NbtUtils {
    /** createUUID: an int-array tag (type 11) of four ints, most significant first. */
    public static Tag m_129226_(UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        return new CompoundTag.Value(11, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    /** loadUUID: the reverse; anything but a four-int array throws. */
    public static UUID m_129233_(Tag tag) {
        if (!(tag instanceof CompoundTag.Value v && v.id == 11 && ((int[]) v.v).length == 4))
            throw new IllegalArgumentException("not a UUID tag: " + tag);
        int[] a = (int[]) v.v;
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }
}
