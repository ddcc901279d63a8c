// Stand-in for Minecraft's CrossbowItem (class_1764): only what this mod calls.
package net.minecraft;

public class class_1764 extends class_1792 {
    protected class_1764() {}
}
