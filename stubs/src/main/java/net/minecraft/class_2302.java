// Stand-in for Minecraft's CropBlock (class_2302): only what this mod calls.
package net.minecraft;

public class class_2302 extends class_2248 implements class_2256 {
    protected class_2302() {}
    public boolean method_9825(class_2680 blockState) { return false; } // isMature
    public void method_9826(class_1937 world, class_2338 blockPos, class_2680 blockState) {} // applyGrowth
    public int method_9827() { return 0; } // getMaxAge
    public class_2680 method_9828(int i) { return null; } // withAge
}
