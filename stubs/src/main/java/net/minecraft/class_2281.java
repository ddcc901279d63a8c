// Stand-in for Minecraft's ChestBlock (class_2281): only what this mod calls.
package net.minecraft;

public class class_2281 extends class_2237 {
    protected class_2281() {}
}
