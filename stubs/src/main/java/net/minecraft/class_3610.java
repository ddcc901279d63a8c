// Stand-in for Minecraft's FluidState (class_3610): only what this mod calls.
package net.minecraft;

public final class class_3610 {
    /** The block standing for the fluid: the fluid tags hold the blocks of their fluids. */
    private final class_2248 block;
    protected class_3610() { this(null); }
    class_3610(class_2248 block) { this.block = block; }
    public boolean method_15767(class_6862 tagKey) { return tagKey.contains(block); } // isIn
}
