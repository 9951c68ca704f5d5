// Stand-in for Minecraft's DamageSource (host, not its code).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/**
 * Holds only a type and two entities; unlike Minecraft, it has no source position, death message
 * or exhaustion.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity direct;
    @Nullable private final Entity causing;

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    @Nullable
    public Entity m_7640_() { return direct; } // getDirectEntity

    @Nullable
    public Entity m_7639_() { return causing; } // getEntity: the one responsible

    public boolean m_269533_(TagKey<DamageType> tag) { return type.is(tag); } // is(TagKey)

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.is(key); } // is(ResourceKey)

    public String getMsgId() { return type.m_203334_().msgId(); }
}
