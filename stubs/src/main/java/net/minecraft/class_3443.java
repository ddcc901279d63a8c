// Stand-in for Minecraft's StructurePiece (class_3443): only what this mod calls.
package net.minecraft;

public abstract class class_3443 {
    public class_3341 field_15315; // boundingBox
    protected class_3443() {}
    public class_3443(class_3773 type, int length, class_3341 boundingBox) { this.field_15315 = boundingBox; }
    /**
     * The NBT is ignored here, leaving the bounding box null, unlike Minecraft, which reads the
     * box from the NBT.
     */
    public class_3443(class_3773 type, class_2487 nbt) {  }
    public void method_14926(class_2350 direction) {} // setOrientation
    public void method_14931(class_5281 structureWorldAccess, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random, class_3341 blockBox, class_1923 chunkPos, class_2338 blockPos) {} // generate
    protected void method_14943(class_6625 structureContext, class_2487 nbtCompound) {} // writeNbt
}
