// Stand-in for Minecraft's SpiderEntity (class_1628): only what this mod calls.
package net.minecraft;

public class class_1628 extends class_1588 {
    protected class_1628() {}
}
