// Stand-in for Minecraft's Holder (host, not its code).
package net.minecraft.core;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_(); // value

    boolean is(TagKey<T> tag); // is(TagKey): the value is in the tag

    boolean is(ResourceKey<T> key); // is(ResourceKey): the value is registered under the key

    static <T> Holder<T> direct(T value) { return new Reference<>(null, value, Set.of()); } // no key, no tags

    /** A registered value with its key and the tags it is in. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags;

        public Reference(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
            this.key = key;
            this.value = value;
            this.tags = tags;
        }

        public T m_203334_() { return value; }
        public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        public boolean is(ResourceKey<T> k) { return key != null && key.equals(k); }
    }
}
