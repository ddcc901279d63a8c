// Stand-in for Minecraft's Tooltip (class_7919): only what this mod calls.
package net.minecraft;

public class class_7919 {
    protected class_7919() {}
    public static class_7919 method_47407(class_2561 text) { return null; } // of
}
