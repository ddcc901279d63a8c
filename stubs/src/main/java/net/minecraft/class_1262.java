// Stand-in for Minecraft's Inventories (class_1262): only what this mod calls.
package net.minecraft;

public class class_1262 {
    protected class_1262() {}
    public static class_2487 method_5426(class_2487 nbtCompound, class_2371 defaultedList, class_7225.class_7874 wrapperLookup) { return null; } // writeNbt
    public static class_1799 method_5428(java.util.List<class_1799> stacks, int slot) { return null; } // removeStack
    public static void method_5429(class_2487 nbtCompound, class_2371 defaultedList, class_7225.class_7874 wrapperLookup) {} // readNbt
    public static class_1799 method_5430(java.util.List<class_1799> stacks, int slot, int amount) { return null; } // splitStack
}
