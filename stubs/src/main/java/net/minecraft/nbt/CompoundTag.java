// Stand-in for Minecraft's CompoundTag (host, not its code).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * There is no toString here, so a compound prints as the default Object text, unlike Minecraft,
 * whose CompoundTag.toString gives the SNBT form.
 */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }

    public Tag m_128365_(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value)); } // put
    public void m_128405_(String key, int v) { tags.put(key, new Value(3, v)); } // putInt
    public void m_128356_(String key, long v) { tags.put(key, new Value(4, v)); } // putLong
    public void m_128350_(String key, float v) { tags.put(key, new Value(5, v)); } // putFloat
    public void m_128347_(String key, double v) { tags.put(key, new Value(6, v)); } // putDouble
    public void m_128379_(String key, boolean v) { tags.put(key, new Value(1, (byte) (v ? 1 : 0))); } // putBoolean
    public void m_128359_(String key, String v) { tags.put(key, new Value(8, Objects.requireNonNull(v))); } // putString
    public void m_128362_(String key, UUID v) { tags.put(key, NbtUtils.m_129226_(v)); } // putUUID

    public Tag m_128423_(String key) { return tags.get(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); } // contains

    public boolean m_128403_(String key) { // hasUUID
        return tags.get(key) instanceof Value v && v.id == 11 && ((int[]) v.v).length == 4;
    }

    private Number number(String key) {
        return tags.get(key) instanceof Value v && v.v instanceof Number n ? n : 0;
    }

    public int m_128451_(String key) { return number(key).intValue(); } // getInt
    public long m_128454_(String key) { return number(key).longValue(); } // getLong
    public float m_128457_(String key) { return number(key).floatValue(); } // getFloat
    public double m_128459_(String key) { return number(key).doubleValue(); } // getDouble
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; } // getBoolean
    public String m_128461_(String key) { return tags.get(key) instanceof Value v && v.id == 8 ? (String) v.v : ""; } // getString
    public UUID m_128342_(String key) { return NbtUtils.m_129233_(tags.get(key)); } // getUUID
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); } // getCompound

    /** getList: the stored list when its elements have the given type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); } // remove

    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
        return c;
    }

    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /** Reads a compound payload written by write. */
    public static CompoundTag read(DataInput in) throws IOException {
        // Reads with no byte or depth limit in this stub, unlike Minecraft, whose reader counts
        // bytes through an NbtAccounter and throws on nesting deeper than 512.
        CompoundTag c = new CompoundTag();
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            c.tags.put(key, readPayload(id, in));
        }
        return c;
    }

    static Tag readPayload(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 9 -> ListTag.read(in);
            case 10 -> read(in);
            default -> Value.read(id, in);
        };
    }

    /** A tag holding one number, string or array. */
    static final class Value implements Tag {
        final byte id;
        final Object v;

        Value(int id, Object v) { this.id = (byte) id; this.v = v; }

        public byte getId() { return id; }

        public Tag m_6426_() {
            return switch (id) {
                case 7 -> new Value(id, ((byte[]) v).clone());
                case 11 -> new Value(id, ((int[]) v).clone());
                case 12 -> new Value(id, ((long[]) v).clone());
                default -> this;
            };
        }

        public boolean equals(Object o) { return o instanceof Value x && x.id == id && Objects.deepEquals(v, x.v); }
        public int hashCode() { return id * 31 + Arrays.deepHashCode(new Object[] {v}); }

        public void write(DataOutput out) throws IOException {
            switch (id) {
                case 1 -> out.writeByte((Byte) v);
                case 2 -> out.writeShort((Short) v);
                case 3 -> out.writeInt((Integer) v);
                case 4 -> out.writeLong((Long) v);
                case 5 -> out.writeFloat((Float) v);
                case 6 -> out.writeDouble((Double) v);
                case 7 -> { byte[] a = (byte[]) v; out.writeInt(a.length); out.write(a); }
                case 8 -> out.writeUTF((String) v);
                case 11 -> { int[] a = (int[]) v; out.writeInt(a.length); for (int x : a) out.writeInt(x); }
                case 12 -> { long[] a = (long[]) v; out.writeInt(a.length); for (long x : a) out.writeLong(x); }
                default -> throw new IOException("bad tag type " + id);
            }
        }

        static Value read(byte id, DataInput in) throws IOException {
            return switch (id) {
                case 1 -> new Value(id, in.readByte());
                case 2 -> new Value(id, in.readShort());
                case 3 -> new Value(id, in.readInt());
                case 4 -> new Value(id, in.readLong());
                case 5 -> new Value(id, in.readFloat());
                case 6 -> new Value(id, in.readDouble());
                case 7 -> { byte[] a = new byte[in.readInt()]; in.readFully(a); yield new Value(id, a); }
                case 8 -> new Value(id, in.readUTF());
                case 11 -> { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); yield new Value(id, a); }
                case 12 -> { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); yield new Value(id, a); }
                default -> throw new IOException("bad tag type " + id);
            };
        }
    }
}
