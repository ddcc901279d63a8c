// Stand-in for Minecraft's LookControl (class_1333): only what this mod calls.
package net.minecraft;

public class class_1333 {
    protected class_1333() {}
    public void method_20248(double d, double d2, double d3) {} // lookAt
    /**
     * Does nothing here, unlike Minecraft, which turns the head.
     */
    public void method_6226(class_1297 entity, float f, float f2) {} // lookAt
}
