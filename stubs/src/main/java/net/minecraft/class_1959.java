// Stand-in for Minecraft's Biome (class_1959): only what this mod calls.
package net.minecraft;

public final class class_1959 {
    protected class_1959() {}
    public float method_8712() { return 0.0F; } // getTemperature
}
