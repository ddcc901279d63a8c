// Stand-in for Minecraft's DeathScreen (class_418): only what this mod calls.
package net.minecraft;

public class class_418 extends class_437 {
    protected class_418() {}
}
