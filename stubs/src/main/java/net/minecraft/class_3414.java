// Stand-in for Minecraft's SoundEvent (class_3414): only what this mod calls.
package net.minecraft;

public class class_3414 {
    protected class_3414() {}
    public static class_3414 method_47908(class_2960 identifier) { return null; } // of
}
