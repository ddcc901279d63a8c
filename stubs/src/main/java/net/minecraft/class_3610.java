// Stand-in for Minecraft's FluidState (class_3610): only what this mod calls.
package net.minecraft;

public final class class_3610 {
    protected class_3610() {}
    public boolean method_15767(class_6862 tagKey) { return false; } // isIn
}
