// Stand-in for Minecraft's ItemPlacementContext (class_1750): only what this mod calls.
package net.minecraft;

public class class_1750 extends class_1838 {
    protected class_1750() {}
}
