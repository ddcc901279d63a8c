// Stand-in for Minecraft's Window (class_1041): only what this mod calls.
package net.minecraft;

public class class_1041 {
    protected class_1041() {}
    public int method_4486() { return 0; } // getScaledWidth
    public long method_4490() { return 0; } // getHandle
    public int method_4502() { return 0; } // getScaledHeight
}
