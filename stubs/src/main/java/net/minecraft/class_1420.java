// Stand-in for Minecraft's BatEntity (class_1420): only what this mod calls.
package net.minecraft;

public class class_1420 extends class_1308 {
    protected class_1420() {}
}
