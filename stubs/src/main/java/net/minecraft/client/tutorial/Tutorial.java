// Stand-in for Minecraft's Tutorial (host, not its code).
package net.minecraft.client.tutorial;

/** The tutorial hints. */
public class Tutorial {
    /**
     * Does nothing here; Minecraft switches to the given hint step.
     */
    public void m_120588_(TutorialSteps step) { // setStep
    }
}
