// Stand-in for Minecraft's Model (class_3879): only what this mod calls.
package net.minecraft;

public abstract class class_3879 {
    protected class_3879() {}
}
