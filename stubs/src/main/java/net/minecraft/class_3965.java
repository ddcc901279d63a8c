// Stand-in for Minecraft's BlockHitResult (class_3965): only what this mod calls.
package net.minecraft;

public class class_3965 extends class_239 {
    protected class_3965() {}
    public class_2338 method_17777() { return null; } // getBlockPos
    public class_2350 method_17780() { return null; } // getSide
}
