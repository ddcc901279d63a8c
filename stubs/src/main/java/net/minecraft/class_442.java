// Stand-in for Minecraft's TitleScreen (class_442): only what this mod calls.
package net.minecraft;

public class class_442 extends class_437 {
    protected class_442() {}
}
