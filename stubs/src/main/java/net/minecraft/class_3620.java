// Stand-in for Minecraft's MapColor (class_3620): only what this mod calls.
package net.minecraft;

public class class_3620 {
    public static class_3620 field_15996; // OAK_TAN
    public static class_3620 field_16005; // IRON_GRAY
    public static class_3620 field_16008; // CLEAR
    public static class_3620 field_16009; // BLACK
    public int field_16011; // color
    public static class_3620 field_16020; // RED
    public static class_3620 field_16023; // STONE_GRAY
    protected class_3620() {}
}
