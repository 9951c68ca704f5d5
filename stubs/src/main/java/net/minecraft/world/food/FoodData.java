// Stand-in for Minecraft's FoodData (host, not its code).
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5.0F;

    public int m_38702_() { return foodLevel; } // getFoodLevel
    public void m_38705_(int level) { foodLevel = level; } // setFoodLevel
    public float m_38722_() { return saturation; } // getSaturationLevel
    public void m_38717_(float s) { saturation = s; } // setSaturation
}
