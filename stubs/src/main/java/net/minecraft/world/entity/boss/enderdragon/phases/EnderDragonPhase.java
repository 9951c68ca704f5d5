// Stand-in for Minecraft's EnderDragonPhase (host, not its code).
package net.minecraft.world.entity.boss.enderdragon.phases;

/** What the dragon is doing; no AI runs, so a phase is only a name. */
public class EnderDragonPhase<T> {
    public static final EnderDragonPhase<Object> f_31387_ = new EnderDragonPhase<>("Hover"); // HOVERING

    private final String name;

    private EnderDragonPhase(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
