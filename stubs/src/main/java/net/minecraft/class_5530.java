// Stand-in for Minecraft's NoPenaltySolidTargeting (class_5530): only what this mod calls.
package net.minecraft;

public class class_5530 {
    protected class_5530() {}
    public static class_243 method_31504(class_1314 pathAwareEntity, int i, int i2, int i3, double d, double d2, double d3) { return null; } // find
}
