// Stand-in for Minecraft's Inventories (class_1262): only what this mod calls.
package net.minecraft;

/**
 * Writes each Slot with the int method and reads it back as an int, where Minecraft's Inventories
 * stores Slot as a byte.
 */
public class class_1262 {
    public static class_1799 method_5430(java.util.List<class_1799> stacks, int slot, int amount) { return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0 ? stacks.get(slot).method_7971(amount) : class_1799.field_8037; } // splitStack
    public static class_1799 method_5428(java.util.List<class_1799> stacks, int slot) { if (slot < 0 || slot >= stacks.size()) return class_1799.field_8037; class_1799 s = stacks.get(slot); stacks.set(slot, class_1799.field_8037); return s; } // removeStack
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) { return method_5427(nbt, stacks, true, registries); } // writeNbt
    public static class_2487 method_5427(class_2487 nbt, class_2371<class_1799> stacks, boolean setIfEmpty, class_7225.class_7874 registries) { // writeNbt
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).method_7960()) { class_2487 c = (class_2487) stacks.get(i).method_57358(registries); c.method_10569("Slot", i); list.add(c); }
        if (!list.isEmpty() || setIfEmpty) nbt.method_10566("Items", list);
        return nbt;
    }
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) { // readNbt
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) { class_2487 c = list.method_10602(i); int slot = c.method_10550("Slot"); if (slot >= 0 && slot < stacks.size()) stacks.set(slot, class_1799.method_57359(registries, c)); }
    }
    protected class_1262() {}
}
