// Stand-in for Minecraft's TrapdoorBlock (class_2533): only what this mod calls.
package net.minecraft;

public class class_2533 extends class_2248 {
    public static class_2746 field_11631; // OPEN
    protected class_2533() {}
}
