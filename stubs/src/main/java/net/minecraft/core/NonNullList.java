// Stand-in for Minecraft's NonNullList (host, not its code).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends java.util.AbstractList<E> {
    private final List<E> items;
    private final E fill;

    private NonNullList(List<E> items, E fill) { this.items = items; this.fill = fill; }

    /** withSize: a fixed-size list filled with the given value. */
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(fill))), fill);
    }

    public E get(int i) { return items.get(i); }
    public int size() { return items.size(); }
    public E set(int i, E e) { return items.set(i, Objects.requireNonNull(e)); }
    public void clear() { Collections.fill(items, fill); } // every slot back to the fill value; the size stays
}
