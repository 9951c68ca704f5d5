// Stand-in for Minecraft's Arrow (host, not its code).
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** The plain arrow; the effects added to it are given to the living entity it strikes. */
public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.ARROW, shooter, level);
    }

    public void m_36870_(MobEffectInstance effect) { effects.add(effect); } // addEffect

    @Override
    protected ItemStack m_7941_() { return new ItemStack(Items.ARROW); } // getPickupItem: an arrow

    @Override
    protected void m_5790_(EntityHitResult hit) { // onHitEntity
        super.m_5790_(hit);
        // Effects land even when the hurt fails, unlike in Minecraft.
        if (hit.m_82443_() instanceof LivingEntity living)
            for (MobEffectInstance e : effects) living.m_147207_(e, m_19749_());
    }
}
