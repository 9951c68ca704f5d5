// Stand-in for Minecraft's FriendlyByteBuf (host, not its code).
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/** A growable byte array with a reader and a writer index. */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int readerIndex, writerIndex;

    public FriendlyByteBuf writeByte(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf m_130130_(int v) { // writeVarInt: 7 bits a byte, high bit = more
        while ((v & ~0x7F) != 0) { writeByte((v & 0x7F) | 0x80); v >>>= 7; }
        return writeByte(v);
    }

    public int m_130242_() { // readVarInt
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    private void writeLong(long v) { for (int i = 56; i >= 0; i -= 8) writeByte((int) (v >>> i)); }

    private long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | (readByte() & 0xFF);
        return v;
    }

    public FriendlyByteBuf m_130077_(UUID id) { // writeUUID
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); } // readUUID

    private void writeBytes(byte[] b) { for (byte x : b) writeByte(x); }

    /**
     * There is no length cap in this stub, unlike Minecraft, whose writeUtf throws for strings
     * over 32767 characters and whose readUtf rejects longer ones.
     */
    private void writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        writeBytes(b);
    }

    private String readUtf() {
        int n = m_130242_();
        if (n < 0 || readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("string past the end of the buffer");
        String s = new String(data, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { writeUtf(id.toString()); return this; } // writeResourceLocation
    public ResourceLocation m_130281_() { return new ResourceLocation(readUtf()); } // readResourceLocation

    public FriendlyByteBuf m_130064_(BlockPos p) { // writeBlockPos
        // Writes three VarInts here, unlike Minecraft, which packs the position into one long, so
        // neither encoding reads the other.
        m_130130_(p.m_123341_()); m_130130_(p.m_123342_()); m_130130_(p.m_123343_());
        return this;
    }

    public BlockPos m_130135_() { return new BlockPos(m_130242_(), m_130242_(), m_130242_()); } // readBlockPos

    /** writeNbt: 0 for null, else 10 and the compound's payload. */
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) return writeByte(0);
        writeByte(10);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            tag.write(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeBytes(bytes.toByteArray());
        return this;
    }

    @Nullable
    public CompoundTag m_130260_() { // readNbt
        // There is no size cap here, unlike Minecraft's readNbt, which throws once the compound
        // passes 2097152 bytes.
        byte type = readByte();
        if (type == 0) return null;
        if (type != 10) throw new IllegalStateException("not a compound tag: " + type);
        ByteArrayInputStream in = new ByteArrayInputStream(data, readerIndex, writerIndex - readerIndex);
        int before = in.available();
        try {
            CompoundTag tag = CompoundTag.read(new DataInputStream(in));
            readerIndex += before - in.available();
            return tag;
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("bad NBT in buffer: " + e);
        }
    }
}
