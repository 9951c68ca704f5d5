// Stand-in for Forge's RegistryObject (host, not its code).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Filled when its DeferredRegister registers; get() before that throws. */
public class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    void fill(T value) { this.value = value; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
