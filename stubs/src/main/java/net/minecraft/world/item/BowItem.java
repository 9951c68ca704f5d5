// Stand-in for Minecraft's BowItem (host, not its code).
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A bow: drawn up to 72000 ticks; let go, it shoots the first ammo it takes, harder the longer it was drawn (full at a second). */
public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    public Predicate<ItemStack> m_6437_() { return stack -> stack.m_41720_() instanceof ArrowItem; } // getAllSupportedProjectiles

    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }

    @Override
    public int getUseDuration(ItemStack stack) { return 72000; }

    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity user, int timeLeft) { // releaseUsing
        if (!(user instanceof Player player)) return;
        ItemStack ammo = player.getProjectile(bow);
        // Power is linear here; Minecraft uses (t*t + 2t)/3 for t seconds drawn, so half a second
        // gives 0.42.
        float power = Math.min(1.0F, (getUseDuration(bow) - timeLeft) / 20.0F);
        if (ammo.m_41619_() || power < 0.1F) return;
        ArrowItem kind = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.ARROW;
        AbstractArrow arrow = customArrow(kind.m_6394_(level, ammo, player));
        Vec3 look = player.m_20154_();
        arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, power * 3.0F, 1.0F);
        level.m_7967_(arrow);
        if (!player.m_150110_().f_35937_ && !kind.isInfinite(ammo, bow, player)) ammo.m_41774_(1); // creative (instabuild) spends none
    }
}
