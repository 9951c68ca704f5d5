// Stand-in for Forge's PacketDistributor (host, not its code).
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Which players a message reaches, given the argument supplied to with(). */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, p) -> p == target);
    /**
     * Sphere test within the target's dimension; Forge's TargetPoint can also name an excluded
     * player, which this stub lacks.
     */
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((pt, p) ->
            p.m_9236_().m_46472_().equals(pt.dim) && sq(p.m_20185_() - pt.x) + sq(p.m_20186_() - pt.y) + sq(p.m_20189_() - pt.z) <= sq(pt.radius));
    /** The entity itself when a player, and every player in its level. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((e, p) -> p == e || p.m_9236_() == e.m_9236_());

    private final BiPredicate<T, ServerPlayer> reaches;

    private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) { this.reaches = reaches; }

    public PacketTarget with(Supplier<T> argument) {
        T arg = argument.get();
        // Here TRACKING_ENTITY_AND_SELF reaches every player in the entity's level, whereas Forge
        // reaches only players tracking the entity, plus the entity itself.
        return new PacketTarget(p -> reaches.test(arg, p));
    }

    private static double sq(double d) { return d * d; }

    public static class PacketTarget {
        private final java.util.function.Predicate<ServerPlayer> reaches;

        PacketTarget(java.util.function.Predicate<ServerPlayer> reaches) { this.reaches = reaches; }

        public boolean reaches(ServerPlayer player) { return reaches.test(player); }
    }

    public static class TargetPoint {
        final double x, y, z, radius;
        final ResourceKey<Level> dim;

        public TargetPoint(double x, double y, double z, double radius, ResourceKey<Level> dim) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.radius = radius;
            this.dim = dim;
        }
    }
}
