// Stand-in for Minecraft's ClientWorld (class_638): only what this mod calls.
package net.minecraft;

public final class class_638 extends class_1937 {
    protected class_638() {}
}
