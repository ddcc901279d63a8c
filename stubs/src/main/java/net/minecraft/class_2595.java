// Stand-in for Minecraft's ChestBlockEntity (class_2595): only what this mod calls.
package net.minecraft;

public class class_2595 extends class_2586 implements class_1263 {
    protected class_2595() {}
}
