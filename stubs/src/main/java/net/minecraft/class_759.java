// Stand-in for Minecraft's HeldItemRenderer (class_759): only what this mod calls.
package net.minecraft;

public class class_759 {
    protected class_759() {}
}
