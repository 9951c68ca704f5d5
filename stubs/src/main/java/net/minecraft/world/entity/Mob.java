// Stand-in for Minecraft's Mob (host, not its code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * A living entity that could think: the no-AI and persistence flags and a target. The only AI: once a
 * second a hostile mob with AI on and no target takes the nearest survival or adventure player within 16 blocks.
 */
public class Mob extends LivingEntity {
    private boolean noAi, persistenceRequired;
    @Nullable private LivingEntity target;
    private final PathNavigation navigation = new PathNavigation();

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (!(this instanceof Enemy) || noAi || target != null || f_19797_ % 20 != 0 || m_9236_().f_46443_) return;
        ServerPlayer nearest = null;
        for (ServerPlayer p : m_9236_().m_6443_(ServerPlayer.class, m_20191_().m_82400_(16.0),
                p -> p.m_6084_() && !p.m_7500_() && !p.m_5833_() && p.m_20280_(this) <= 16.0 * 16.0)) {
            if (nearest == null || p.m_20280_(this) < nearest.m_20280_(this)) nearest = p;
        }
        if (nearest != null) m_6710_(nearest);
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        // Written even when false; the game stores NoAI only when set.
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }

    public void m_21557_(boolean noAi) { this.noAi = noAi; } // setNoAi

    public boolean m_21525_() { return noAi; } // isNoAi

    public void m_21530_() { persistenceRequired = true; } // setPersistenceRequired

    public boolean m_21532_() { return persistenceRequired; } // isPersistenceRequired

    public void m_6710_(@Nullable LivingEntity target) { // setTarget: a cancelled LivingChangeTargetEvent keeps the old one
        // A target changed on the event is ignored; Forge's Mob takes the event's new target.
        if (!MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target))) this.target = target;
    }

    @Nullable
    public LivingEntity m_5448_() { return target; } // getTarget

    public void m_21561_(boolean aggressive) { } // setAggressive: only its pose shows it, and nothing poses a mob here

    public void m_21559_(boolean leftHanded) { } // setLeftHanded: likewise only drawn

    public PathNavigation m_21573_() { return navigation; } // getNavigation
}
