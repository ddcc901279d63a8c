// Stand-in for Minecraft's DispenserBlock (class_2315): only what this mod calls.
package net.minecraft;

public class class_2315 extends class_2237 {
    public static class_2753 field_10918; // FACING
    protected class_2315() {}
}
