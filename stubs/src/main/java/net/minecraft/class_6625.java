// Stand-in for Minecraft's StructureContext (class_6625): only what this mod calls.
package net.minecraft;

public final class class_6625 {
    protected class_6625() {}
}
