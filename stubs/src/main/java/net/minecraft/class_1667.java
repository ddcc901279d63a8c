// Stand-in for Minecraft's ArrowEntity (class_1667): only what this mod calls.
package net.minecraft;

public class class_1667 extends class_1665 {
    protected class_1667() {}
    /**
     * The entity type is null here, unlike the game's arrow type.
     */
    public class_1667(class_1937 world, class_1309 owner, class_1799 stack, class_1799 shotFrom) { super(null, owner, world, stack, shotFrom); }
    public class_1667(class_1937 world, double x, double y, double z, class_1799 stack, class_1799 shotFrom) { super(null, x, y, z, world, stack, shotFrom); }
}
