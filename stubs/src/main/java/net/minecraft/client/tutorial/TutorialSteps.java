// Stand-in for Minecraft's TutorialSteps (host, not its code).
package net.minecraft.client.tutorial;

public enum TutorialSteps {
    /**
     * Only NONE here; Minecraft has the tutorial's other steps too.
     */
    NONE;
}
