// Stand-in for Minecraft's EntityDataSerializers (host, not its code).
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() { }; // OPTIONAL_UUID
}
