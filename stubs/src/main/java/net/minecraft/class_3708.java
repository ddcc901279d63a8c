// Stand-in for Minecraft's BarrelBlock (class_3708): only what this mod calls.
package net.minecraft;

public class class_3708 extends class_2237 {
    protected class_3708() {}
}
