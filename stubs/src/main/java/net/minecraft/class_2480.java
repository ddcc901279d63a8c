// Stand-in for Minecraft's ShulkerBoxBlock (class_2480): only what this mod calls.
package net.minecraft;

public class class_2480 extends class_2237 {
    protected class_2480() {}
}
