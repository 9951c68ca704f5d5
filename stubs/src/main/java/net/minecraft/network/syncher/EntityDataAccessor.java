// Stand-in for Minecraft's EntityDataAccessor (host, not its code).
package net.minecraft.network.syncher;

/** A key into an entity's synched data: a unique id and the serializer of its value. */
public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int getId() { return id; }
}
