// Stand-in for Minecraft's SignedMessage (class_7471): only what this mod calls.
package net.minecraft;

public final class class_7471 {
    protected class_7471() {}
    public class_2561 method_46291() { return null; } // getContent
}
