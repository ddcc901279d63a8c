// Stand-in for Minecraft's IllagerEntity (class_1543): only what this mod calls.
package net.minecraft;

public abstract class class_1543 extends class_1588 {
    protected class_1543() {}
}
