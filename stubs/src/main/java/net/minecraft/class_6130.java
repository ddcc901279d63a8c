// Stand-in for Minecraft's StructurePiecesHolder (class_6130): only what this mod calls.
package net.minecraft;

public interface class_6130 {
    default void method_35462(class_3443 structurePiece) {} // addPiece
}
