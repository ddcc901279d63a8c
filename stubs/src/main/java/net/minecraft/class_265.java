// Stand-in for Minecraft's VoxelShape (class_265): only what this mod calls.
package net.minecraft;

public class class_265 {
    private final java.util.List<class_238> boxes;
    public class_265(java.util.List<class_238> boxes) { this.boxes = boxes; }
    public java.util.List<class_238> boxes() { return boxes; }
    /**
     * A zero-volume box counts as a shape here; Minecraft treats such shapes as empty.
     */
    public boolean method_1110() { return boxes.isEmpty(); } // isEmpty
}
