// Stand-in for Minecraft's PlayerAbilities (class_1656): only what this mod calls.
package net.minecraft;

public class class_1656 {
    public boolean field_7477; // creativeMode
    protected class_1656() {}
}
