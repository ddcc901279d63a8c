// Stand-in for Minecraft's NbtComponent (class_9279): only what this mod calls.
package net.minecraft;

public final class class_9279 {
    public static class_9279 field_49302; // DEFAULT
    protected class_9279() {}
    public boolean method_57450(java.lang.String string) { return false; } // contains
    public static class_9279 method_57456(class_2487 nbtCompound) { return null; } // of
    public class_2487 method_57461() { return null; } // copyNbt
}
