// Stand-in for Minecraft's NoiseConfig (class_7138): only what this mod calls.
package net.minecraft;

public final class class_7138 {
    protected class_7138() {}
}
