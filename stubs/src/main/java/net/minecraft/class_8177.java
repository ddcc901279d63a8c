// Stand-in for Minecraft's BlockSetType (class_8177): only what this mod calls.
package net.minecraft;

public final class class_8177 {
    public static class_8177 field_42819; // IRON
    protected class_8177() {}
}
