// Stand-in for Minecraft's NbtHelper (class_2512): only what this mod calls.
package net.minecraft;

public class class_2512 {
    protected class_2512() {}
    public static java.util.Optional<class_2338> method_10691(class_2487 nbt, String key) { return null; } // toBlockPos
    public static class_2520 method_10692(class_2338 blockPos) { return null; } // fromBlockPos
}
