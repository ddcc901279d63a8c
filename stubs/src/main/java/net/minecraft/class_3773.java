// Stand-in for Minecraft's StructurePieceType (class_3773): only what this mod calls.
package net.minecraft;

public interface class_3773 {

    public interface class_6615 extends class_3773 {
    }
}
