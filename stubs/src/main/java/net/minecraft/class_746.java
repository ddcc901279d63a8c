// Stand-in for Minecraft's ClientPlayerEntity (class_746): only what this mod calls.
package net.minecraft;

public class class_746 extends class_742 {
    protected class_746() {}
    public class_746(class_1937 world, String name) { super(world, name); }
}
