// Stand-in for Minecraft's NativeImage (class_1011): only what this mod calls.
package net.minecraft;

public class class_1011 {
    protected class_1011() {}
    public void method_4305(int i, int i2, int i3) {} // setColor
    public int method_4307() { return 0; } // getWidth
    public int method_4323() { return 0; } // getHeight
}
