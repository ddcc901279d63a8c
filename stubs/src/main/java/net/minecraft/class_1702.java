// Stand-in for Minecraft's HungerManager (class_1702): only what this mod calls.
package net.minecraft;

public class class_1702 {
    protected class_1702() {}
    public void method_7580(int i) {} // setFoodLevel
    public void method_7581(float f) {} // setSaturationLevel
    public void method_7585(int i, float f) {} // add
}
