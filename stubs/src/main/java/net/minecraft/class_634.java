// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): only what this mod calls.
package net.minecraft;

public class class_634 {
    protected class_634() {}
}
