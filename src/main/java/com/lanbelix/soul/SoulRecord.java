package com.lanbelix.soul;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Everything Vessels remembers about one player. Mutable, persisted in
 * {@link SoulData}.
 */
public final class SoulRecord {
    public final UUID id;

    /** The body this player is tied to, if any. */
    @Nullable
    public VesselLink vessel;

    /** A {@link Form} id, or null. */
    @Nullable
    public ResourceLocation form;
    /** Look fields saved along with the form. */
    public CompoundTag formLook = new CompoundTag();

    /** The sealed boss, or null. */
    @Nullable
    public SealedBoss sealed;

    public boolean ghost;
    @Nullable
    public UUID ghostToken;
    public GameType returnMode = GameType.SURVIVAL;
    /** Where they died. */
    @Nullable
    public ResourceKey<Level> deathDim;
    @Nullable
    public Vec3 deathPos;

    /** Age in ticks; -1 until the clock has started. */
    public long ageTicks = -1;
    public boolean spent;
    public boolean welcomed;
    /** Ritual progress in ticks, or -1 when no ritual is running. */
    public int ritualTicks = -1;

    /**
     * One slot per power, matching the three names each SealedBoss lists.
     */
    public final long[] readyAt = new long[3];
    public final int[] cooldownTotal = new int[3];
    /**
     * This field and the cooldown arrays are never written by save(), so they reset on every
     * reload.
     */
    public int calamityTicks;
    public boolean inTransit;

    // Runtime-only (never saved).
    public int missingChecks;
    public long lastDayTime = -1;
    public int shownYear = -1;

    public SoulRecord(UUID id) {
        this.id = id;
    }

    public boolean inRitual() {
        return ritualTicks >= 0;
    }

    @Nullable
    public Form form() {
        return Form.byId(form);
    }

    /** Years lived at the given clock speed, or -1 if the clock has not started. */
    public int years(int ticksPerYear) {
        // Clamped to at least 1 tick per year to avoid dividing by zero; e.g. 50000 ticks at 24000
        // per year gives 2.
        return ageTicks < 0 ? -1 : (int) (ageTicks / Math.max(1, ticksPerYear));
    }

    public CompoundTag save() {
        var tag = new CompoundTag();
        tag.m_128362_("Id", id);
        if (vessel != null) tag.m_128365_("Vessel", vessel.save());
        if (form != null) {
            tag.m_128359_("Form", form.toString());
            // FormLook is written only with a form, so a stray look without a form is dropped.
            tag.m_128365_("FormLook", formLook);
        }
        if (sealed != null) tag.m_128359_("Sealed", sealed.name());
        if (ghost) {
            tag.m_128379_("Ghost", true);
            // The token is kept only while ghost is set; clearing ghost forgets it on the next
            // save.
            if (ghostToken != null) tag.m_128362_("GhostToken", ghostToken);
        }
        tag.m_128359_("ReturnMode", returnMode.m_46405_());
        // Death place is saved only when dimension and position are both set.
        if (deathDim != null && deathPos != null) {
            tag.m_128359_("DeathDim", deathDim.m_135782_().toString());
            tag.m_128347_("DeathX", deathPos.f_82479_);
            tag.m_128347_("DeathY", deathPos.f_82480_);
            tag.m_128347_("DeathZ", deathPos.f_82481_);
        }
        // Always written, even when -1, so a stored -1 loads back as "not started".
        tag.m_128356_("Age", ageTicks);
        tag.m_128379_("Spent", spent);
        tag.m_128379_("Welcomed", welcomed);
        return tag;
    }

    public static SoulRecord load(CompoundTag tag) {
        var record = new SoulRecord(tag.m_128342_("Id"));
        if (tag.m_128441_("Vessel")) record.vessel = VesselLink.load(tag.m_128469_("Vessel"));
        if (tag.m_128441_("Form")) {
            // A malformed id string throws here and fails the whole load.
            record.form = new ResourceLocation(tag.m_128461_("Form"));
            record.formLook = tag.m_128469_("FormLook");
        }
        if (tag.m_128441_("Sealed")) {
            try {
                record.sealed = SealedBoss.valueOf(tag.m_128461_("Sealed"));
            } catch (IllegalArgumentException ignored) {
                // Unknown boss name: leave the seal empty.
            }
        }
        record.ghost = tag.m_128471_("Ghost");
        // Read only when stored as a UUID tag, so a wrong type leaves the token null.
        if (tag.m_128403_("GhostToken")) record.ghostToken = tag.m_128342_("GhostToken");
        // An unknown or missing mode name falls back to survival.
        record.returnMode = GameType.m_46402_(tag.m_128461_("ReturnMode"), GameType.SURVIVAL);
        if (tag.m_128441_("DeathDim")) {
            record.deathDim = ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation(tag.m_128461_("DeathDim")));
            record.deathPos = new Vec3(tag.m_128459_("DeathX"), tag.m_128459_("DeathY"), tag.m_128459_("DeathZ"));
        }
        // Only a missing Age yields -1; a stored value is kept as is.
        record.ageTicks = tag.m_128441_("Age") ? tag.m_128454_("Age") : -1L;
        record.spent = tag.m_128471_("Spent");
        record.welcomed = tag.m_128471_("Welcomed");
        return record;
    }
}
