// Stand-in for Minecraft's TextureManager (class_1060): only what this mod calls.
package net.minecraft;

public class class_1060 {
    protected class_1060() {}
    public class_2960 method_4617(java.lang.String string, class_1043 nativeImageBackedTexture) { return null; } // registerDynamicTexture
}
