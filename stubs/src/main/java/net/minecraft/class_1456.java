// Stand-in for Minecraft's PolarBearEntity (class_1456): only what this mod calls.
package net.minecraft;

public class class_1456 extends class_1429 {
    protected class_1456() {}
}
