// Stand-in for Minecraft's DispenserBlockEntity (class_2601): only what this mod calls.
package net.minecraft;

public class class_2601 extends class_2586 implements class_1263 {
    protected class_2601() {}
}
