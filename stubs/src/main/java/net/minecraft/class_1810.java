// Stand-in for Minecraft's PickaxeItem (class_1810): only what this mod calls.
package net.minecraft;

public class class_1810 extends class_1766 {
    protected class_1810() {}
}
