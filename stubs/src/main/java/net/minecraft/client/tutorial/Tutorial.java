// Stand-in for Minecraft's Tutorial (host, not its code).
package net.minecraft.client.tutorial;

/** The tutorial hints; only the current step is kept. */
public class Tutorial {
    private TutorialSteps step = TutorialSteps.MOVEMENT;

    public void m_120588_(TutorialSteps step) { // setStep
        this.step = step;
    }
}
