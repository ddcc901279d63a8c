// Stand-in for Minecraft's PlacedFeature (class_6796): only what this mod calls.
package net.minecraft;

public final class class_6796 {
    protected class_6796() {}
}
