package com.lanbelix.client;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.util.Mth;

/**
 * One moment of a rite as the client shows it, worked out from the synced start and length. It
 * follows the server's three acts in Ritual.tick: the body rises until a fifth of the way and
 * hangs, after the unbinding (three fifths) the original body flickers through the vessel more
 * and more, and from the rebirth (nine tenths) on the original is shown while it sinks back down.
 */
public final class RitualView {
    /** How high the body hangs, in blocks. */
    private static final float MAX_LIFT = 1.0F;

    /** Ticks into the rite, partial tick included. */
    public final float t;
    /** t over the total, from 0 to 1. */
    public final float progress;
    /** How far the body is raised, in blocks. */
    public final float lift;
    /** Draw the player's own body instead of the vessel. */
    public final boolean showOriginal;
    /** The scale the vessel body is drawn at. */
    public final float vesselScale;

    private RitualView(float t, float progress, float lift, boolean showOriginal, float vesselScale) {
        this.t = t;
        this.progress = progress;
        this.lift = lift;
        this.showOriginal = showOriginal;
        this.vesselScale = vesselScale;
    }

    /** The view of this moment, or null when the soul is not in a rite. */
    @Nullable
    public static RitualView of(ClientSouls.Soul soul, long gameTime, float partialTick) {
        if (!soul.inRitual()) return null;
        // At least 1, so the divisions below never divide by zero when no length has been synced.
        int total = Math.max(1, soul.ritualTotal);
        float t = Mth.m_14036_(gameTime - soul.ritualStart + partialTick, 0.0F, total);
        float progress = t / total;
        // The act boundaries use integer maths on total before widening. For 200 ticks the acts
        // turn at 40, 120 and 180; for 7 ticks they turn at 1, 4 and 6.
        float rise = total / 5, unbind = total * 3 / 5, rebirth = total * 9 / 10;

        // Up during the first act, hanging through the second, back down after the rebirth.
        float lift = t < rise ? MAX_LIFT * t / rise
                : t < rebirth ? MAX_LIFT
                : MAX_LIFT * (total - t) / Math.max(1.0F, total - rebirth);

        // Between unbinding and rebirth the original shows in a growing share of each 10-tick beat.
        boolean showOriginal;
        float vesselScale = 1.0F;
        if (t < unbind) {
            showOriginal = false;
        } else if (t < rebirth) {
            float share = (t - unbind) / (rebirth - unbind);
            // At share 0.5 the original shows for the first 5 ticks of every 10.
            showOriginal = (t % 10.0F) < share * 10.0F;
            // The vessel thins out as the original takes over.
            vesselScale = 1.0F - 0.3F * share;
        } else {
            showOriginal = true;
            // This equals the second act's last scale (1 - 0.3 at share 1), so the vessel does not
            // jump in size at the rebirth.
            vesselScale = 0.7F;
        }
        return new RitualView(t, progress, lift, showOriginal, vesselScale);
    }

    /** Raises the pose with the rising soul. */
    public void apply(PoseStack pose) {
        pose.m_252880_(0.0F, lift, 0.0F);
    }
}
