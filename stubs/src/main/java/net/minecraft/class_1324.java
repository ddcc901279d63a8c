// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what this mod calls.
package net.minecraft;

public class class_1324 {
    private double baseValue;
    public class_1324(double baseValue) { this.baseValue = baseValue; }
    public double method_6201() { return baseValue; } // getBaseValue
    public void method_6192(double v) { baseValue = v; } // setBaseValue
    /**
     * Ignores modifiers, unlike Minecraft, which applies them.
     */
    public double method_6194() { return baseValue; } // getValue
}
