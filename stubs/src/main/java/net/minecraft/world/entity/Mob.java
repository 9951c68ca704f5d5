// Stand-in for Minecraft's Mob (host, not its code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/** A living entity that could think: the no-AI and persistence flags, a target, aggression. No AI runs. */
public class Mob extends LivingEntity {
    private boolean noAi, persistenceRequired, aggressive, leftHanded;
    @Nullable private LivingEntity target;
    private final PathNavigation navigation = new PathNavigation();

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21557_(boolean noAi) { this.noAi = noAi; } // setNoAi

    public boolean m_21525_() { return noAi; } // isNoAi

    public void m_21530_() { persistenceRequired = true; } // setPersistenceRequired

    public boolean m_21532_() { return persistenceRequired; } // isPersistenceRequired

    public void m_6710_(@Nullable LivingEntity target) { // setTarget: a cancelled LivingChangeTargetEvent keeps the old one
        if (!MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target))) this.target = target;
    }

    @Nullable
    public LivingEntity m_5448_() { return target; } // getTarget

    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; } // setAggressive

    public void m_21559_(boolean leftHanded) { this.leftHanded = leftHanded; } // setLeftHanded

    @Override
    public HumanoidArm m_5737_() { return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT; } // getMainArm

    public PathNavigation m_21573_() { return navigation; } // getNavigation
}
