// Stand-in for Minecraft's CampfireBlock (class_3922): only what this mod calls.
package net.minecraft;

public class class_3922 extends class_2237 {
    public static class_2746 field_17352; // LIT
    protected class_3922() {}
}
