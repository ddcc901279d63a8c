// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): only what this mod calls.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742() {}
    public class_742(class_1937 world, String name) { super(world, name); }
}
