/*
 * Defines every balance value for the mod in one Forge config spec, built once in the static
 * initializer. Each value is defined inside a named section (death, aging, vessels, ritual,
 * sealing), so its file key sits under that section. The public handles are what other code reads
 * at runtime. SPEC is built last, after every value has been defined, and is registered as a
 * common config when the mod is constructed.
 */
package com.lanbelix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The Vessels balance knobs, common config. Tweak these to rebalance the mod without touching code.
 */
public final class VesselsConfig {

    /**
     * Assigned only at the end of the static block, so it covers every value defined before it; a
     * value defined after build() would not be part of this spec.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue IMPART_LEVEL_COST;
    public static final ForgeConfigSpec.BooleanValue DROP_ITEMS_ON_POSSESSION;

    public static final ForgeConfigSpec.IntValue RITUAL_SECONDS;

    public static final ForgeConfigSpec.IntValue SEAL_MAX_HEALTH_PERCENT;
    public static final ForgeConfigSpec.BooleanValue POWERS_BREAK_BLOCKS;
    public static final ForgeConfigSpec.IntValue CALAMITY_COOLDOWN_SECONDS;

    public static final ForgeConfigSpec.BooleanValue GHOSTS;

    public static final ForgeConfigSpec.BooleanValue AGING;
    /**
     * The bounds of startingAge and maxAge are checked separately, so a file can set a starting
     * age above the maximum age (for example 500 against 100) and the spec still accepts both.
     */
    public static final ForgeConfigSpec.IntValue STARTING_AGE;
    public static final ForgeConfigSpec.IntValue MAX_AGE;
    public static final ForgeConfigSpec.IntValue TICKS_PER_YEAR;

    static {
        // Each push opens a section that the following keys sit under, so "maxAge" is stored as
        // aging.maxAge; every push is closed by the pop after its last value before the next
        // section opens.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("death");
        GHOSTS = b.comment("Hardcore ghosts (default on): dying without a vessel turns you into a ghost (spectator) and drops your",
                "Soul Shard. Another player brings you back by putting the shard into a vessel. If off, players respawn as usual.")
                .define("ghostsOnDeath", true);
        b.pop();

        b.push("aging");
        AGING = b.comment("Death of old age (default on): every in-game day is a year of your life.")
                .define("aging", true);
        STARTING_AGE = b.comment("The age a new player (or a body reborn by the ritual) starts at.")
                .defineInRange("startingAge", 18, 0, 999);
        MAX_AGE = b.comment("The age at which you die of old age.")
                .defineInRange("maxAge", 100, 1, 1000);
        // The range is 20 to 10,000,000 ticks; with the default 24000, the 82 years from the
        // default starting age of 18 to the default maximum of 100 come to 82 × 24000 = 1,968,000
        // ticks.
        TICKS_PER_YEAR = b.comment("How many ticks of in-game time make one year. 24000 = one Minecraft day.")
                .defineInRange("ticksPerYear", 24000, 20, 10_000_000);
        b.pop();

        b.push("vessels");
        IMPART_LEVEL_COST = b.comment("Experience levels it costs to impart a piece of your consciousness into a vessel.",
                "Creative players pay nothing.")
                .defineInRange("impartLevelCost", 5, 0, 100);
        DROP_ITEMS_ON_POSSESSION = b.comment("If true, your old body drops what you carried when you awaken in a vessel, like a normal death.",
                "If false (default), you keep your inventory.")
                .define("dropItemsOnPossession", false);
        b.pop();

        b.push("ritual");
        RITUAL_SECONDS = b.comment("How long the Ritual of Resurrection takes, in seconds.")
                .defineInRange("ritualSeconds", 10, 3, 60);
        b.pop();

        b.push("sealing");
        // The minimum of 1 keeps a threshold that some health can still meet; the default of 100
        // puts no health limit on sealing.
        SEAL_MAX_HEALTH_PERCENT = b.comment("A boss can only be sealed at or below this percentage of its health.",
                "100 (default) = it can be sealed at any time.")
                .defineInRange("sealMaxHealthPercent", 100, 1, 100);
        POWERS_BREAK_BLOCKS = b.comment("Whether the sealed powers' explosions break blocks. They also respect the mobGriefing gamerule.")
                .define("powersBreakBlocks", true);
        CALAMITY_COOLDOWN_SECONDS = b.comment("Cooldown of the calamity power (Starfall / Armageddon), in seconds.")
                .defineInRange("calamityCooldownSeconds", 60, 5, 3600);
        b.pop();

        SPEC = b.build();
    }

    /**
     * Only the static handles are used, so the class is never instantiated.
     */
    private VesselsConfig() {
    }
}
