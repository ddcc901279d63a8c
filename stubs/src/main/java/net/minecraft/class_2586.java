// Stand-in for Minecraft's BlockEntity (class_2586): only what this mod calls.
package net.minecraft;

public abstract class class_2586 implements class_8934 {
    public class_1937 field_11863; // world
    public class_2338 field_11867; // pos
    protected class_2586() {}
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {  }
    public class_1937 method_10997() { return null; } // getWorld
    protected void method_11007(class_2487 nbtCompound, class_7225.class_7874 wrapperLookup) {} // writeNbt
    public class_2680 method_11010() { return null; } // getCachedState
    public void method_11012() {} // markRemoved
    protected void method_11014(class_2487 nbtCompound, class_7225.class_7874 wrapperLookup) {} // readNbt
    public class_2338 method_11016() { return null; } // getPos
    public class_2487 method_16887(class_7225.class_7874 wrapperLookup) { return null; } // toInitialChunkDataNbt
    public class_2596<class_2602> method_38235() { return null; } // toUpdatePacket
    public class_2487 method_38244(class_7225.class_7874 wrapperLookup) { return null; } // createNbt
    public void method_5431() {} // markDirty
}
