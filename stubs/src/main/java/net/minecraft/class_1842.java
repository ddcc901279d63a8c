// Stand-in for Minecraft's Potion (class_1842): only what this mod calls.
package net.minecraft;

public class class_1842 {
    protected class_1842() {}
}
