// Stand-in for Minecraft's GameMenuScreen (class_433): only what this mod calls.
package net.minecraft;

public class class_433 extends class_437 {
    protected class_433() {}
}
