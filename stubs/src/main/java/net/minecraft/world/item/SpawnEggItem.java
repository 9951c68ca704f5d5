// Stand-in for Minecraft's SpawnEggItem (host, not its code).
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }

    @Nullable
    public static SpawnEggItem m_43213_(@Nullable EntityType<?> type) { return null; } // byId: the stand-in has no spawn eggs
}
