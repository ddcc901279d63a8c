// Stand-in for Minecraft's DiffuseLighting (class_308): only what this mod calls.
package net.minecraft;

public class class_308 {
    protected class_308() {}
    public static void method_24210() {} // disableGuiDepthLighting
    public static void method_24211() {} // enableGuiDepthLighting
}
