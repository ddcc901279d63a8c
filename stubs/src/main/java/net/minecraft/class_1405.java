// Stand-in for Minecraft's TrackTargetGoal (class_1405): only what this mod calls.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected class_1405() {}
}
