// Stand-in for Minecraft's VoxelShape (class_265): only what this mod calls.
package net.minecraft;

public abstract class class_265 {
    protected class_265() {}
}
