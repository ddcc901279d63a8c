// Stand-in for Minecraft's HungerManager (class_1702): only what this mod calls.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20; private float saturation = 5.0F;
    public int method_7586() { return foodLevel; } // getFoodLevel
    public void method_7580(int v) { foodLevel = v; } // setFoodLevel
    public float method_7589() { return saturation; } // getSaturationLevel
    public void method_7581(float v) { saturation = v; } // setSaturationLevel
    /**
     * Unlike the game's, neither value is floored at 0.
     */
    public void method_7585(int food, float sat) { foodLevel = Math.min(food + foodLevel, 20); saturation = Math.min(saturation + sat, foodLevel); } // add
    public boolean method_7587() { return foodLevel < 20; } // isNotFull
    protected class_1702() {}
}
