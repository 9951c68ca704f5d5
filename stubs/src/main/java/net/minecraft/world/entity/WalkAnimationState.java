// Stand-in for Minecraft's WalkAnimationState (host, not its code).
package net.minecraft.world.entity;

/** How fast and how far a living entity's legs have swung. */
public class WalkAnimationState {
    private float speed;
    private float position;

    /** Eases the speed toward the target by the factor and advances the swing by it. */
    public void m_267566_(float target, float factor) { // update
        speed += (target - speed) * factor;
        position += speed;
    }
}
