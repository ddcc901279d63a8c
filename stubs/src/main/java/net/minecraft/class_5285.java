// Stand-in for Minecraft's GeneratorOptions (class_5285): only what this mod calls.
package net.minecraft;

public class class_5285 {
    protected class_5285() {}
    /**
     * Always 0 here, while Minecraft gives the world's seed.
     */
    public long method_28028() { return 0; } // getSeed
}
