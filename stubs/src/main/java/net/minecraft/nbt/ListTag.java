// Stand-in for Minecraft's ListTag (host, not its code).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();
    private byte type; // element type id, 0 while empty

    public byte getId() { return 9; }

    byte elementType() { return type; }

    private void check(Tag t) {
        if (t == null) throw new NullPointerException();
        if (!items.isEmpty() && t.getId() != type)
            throw new UnsupportedOperationException("list of type " + type + " cannot hold type " + t.getId());
        type = t.getId();
    }

    public Tag get(int i) { return items.get(i); }
    public int size() { return items.size(); }

    public Tag set(int i, Tag t) {
        // With one element, a tag of another type replaces it here, unlike Minecraft, whose set
        // keeps the list's element type and throws.
        if (items.size() > 1) check(t); else type = t.getId();
        return items.set(i, t);
    }

    public void add(int i, Tag t) { check(t); items.add(i, t); }

    public Tag remove(int i) {
        Tag t = items.remove(i);
        if (items.isEmpty()) type = 0;
        return t;
    }

    public CompoundTag m_128728_(int i) { // getCompound: empty when out of range or not a compound
        return i >= 0 && i < items.size() && items.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : items) l.add(t.m_6426_());
        return l;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(items.size());
        for (Tag t : items) t.write(out);
    }

    static ListTag read(DataInput in) throws IOException {
        byte t = in.readByte();
        int n = in.readInt();
        ListTag l = new ListTag();
        for (int i = 0; i < n; i++) l.add(CompoundTag.readPayload(t, in));
        return l;
    }
}
