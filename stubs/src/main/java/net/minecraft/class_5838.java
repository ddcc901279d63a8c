// Stand-in for a Minecraft type (class_5838): only what this mod calls.
package net.minecraft;

public class class_5838 {
    public int field_28866; // total
    protected class_5838() {}
}
