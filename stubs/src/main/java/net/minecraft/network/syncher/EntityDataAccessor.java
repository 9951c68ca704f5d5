// Stand-in for Minecraft's EntityDataAccessor (host, not its code).
package net.minecraft.network.syncher;

/** A key into an entity's synched data: a unique id. */
public class EntityDataAccessor<T> {
    private final int id;

    /**
     * The serializer is dropped and equality is by object, unlike Minecraft's equality by id.
     */
    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
    }

    public int getId() { return id; }
}
