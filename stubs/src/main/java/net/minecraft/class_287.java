// Stand-in for Minecraft's BufferBuilder (class_287): only what this mod calls.
package net.minecraft;

public class class_287 implements class_4588 {
    protected class_287() {}
    public class_9801 method_60800() { return null; } // end
}
