// Stand-in for Minecraft's SkeletonEntity (class_1613): only what this mod calls.
package net.minecraft;

public class class_1613 extends class_1588 {
    protected class_1613() {}
    public class_1613(class_1299<? extends class_1613> type, class_1937 world) { super(type, world); }
}
