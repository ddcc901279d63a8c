// Stand-in for Minecraft's BufferRenderer (class_286): only what this mod calls.
package net.minecraft;

public class class_286 {
    protected class_286() {}
    public static void method_43433(class_9801 builtBuffer) {} // drawWithGlobalProgram
}
