// Stand-in for Forge's ForgeRegistries (host, not its code).
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Plain<>();
    public static final IForgeRegistry<Item> ITEMS = new Plain<>();

    /** Two plain maps, key to value and value (by identity) to key. */
    private static final class Plain<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> byKey = new HashMap<>();
        private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

        @Override
        public void register(ResourceLocation key, V value) { // a second registration of a key replaces the first
            V old = byKey.put(key, value);
            if (old != null) keys.remove(old);
            keys.put(value, key);
        }

        @Override public ResourceLocation getKey(V value) { return keys.get(value); }
        @Override public V getValue(ResourceLocation key) { return byKey.get(key); }
    }
}
