// Stand-in for Minecraft's BuiltBuffer (class_9801): only what this mod calls.
package net.minecraft;

public class class_9801 {
    protected class_9801() {}
}
