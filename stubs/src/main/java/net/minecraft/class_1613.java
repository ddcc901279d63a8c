// Stand-in for Minecraft's SkeletonEntity (class_1613): only what this mod calls.
package net.minecraft;

public class class_1613 extends class_1588 {
    protected class_1613() {}
}
