// Stand-in for Minecraft's MapColor (class_3620): only what this mod calls.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_15996 = new class_3620(0x8F7748); // OAK_TAN
    public static final class_3620 field_16005 = new class_3620(0xA7A7A7); // IRON_GRAY
    public static final class_3620 field_16008 = new class_3620(0); // CLEAR
    public static final class_3620 field_16009 = new class_3620(0x191919); // BLACK
    public final int field_16011; // color
    public static final class_3620 field_16020 = new class_3620(0x993333); // RED
    public static final class_3620 field_16023 = new class_3620(0x707070); // STONE_GRAY
    protected class_3620(int color) { field_16011 = color; }
}
