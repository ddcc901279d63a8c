// Stand-in for Minecraft's NativeImageBackedTexture (class_1043): only what this mod calls.
package net.minecraft;

public class class_1043 {
    protected class_1043() {}
    public class_1043(int width, int height, boolean useMipmaps) {}
    public void method_4524() {} // upload
    public class_1011 method_4525() { return null; } // getImage
}
