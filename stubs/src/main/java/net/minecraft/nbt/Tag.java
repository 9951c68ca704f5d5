// Stand-in for Minecraft's Tag (host, not its code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    /** Type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[], 12 long[]. */
    byte getId();

    Tag m_6426_(); // copy (deep)

    /** Writes the payload (no type byte); read back with CompoundTag.read for a compound. */
    void write(DataOutput out) throws IOException;
}
