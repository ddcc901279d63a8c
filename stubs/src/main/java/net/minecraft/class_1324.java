// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what this mod calls.
package net.minecraft;

public class class_1324 {
    protected class_1324() {}
    public void method_6192(double d) {} // setBaseValue
    public double method_6201() { return 0.0; } // getBaseValue
}
