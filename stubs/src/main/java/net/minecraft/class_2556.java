// Stand-in for Minecraft's MessageType (class_2556): only what this mod calls.
package net.minecraft;

public final class class_2556 {
    protected class_2556() {}

    public static final class class_7602 {
        protected class_7602() {}
    }
}
