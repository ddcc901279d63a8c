// Stand-in for Minecraft's SimpleInventory (class_1277): only what this mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's SimpleInventory, setStack and clear never call markDirty, and setStack leaves
 * the count uncapped.
 */
public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;
    public class_1277(int size) { stacks = class_2371.method_10213(size, class_1799.field_8037); }
    public int method_5439() { return stacks.size(); } // size
    public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037; } // getStack
    public class_1799 method_5434(int slot, int amount) { class_1799 r = class_1262.method_5430(stacks, slot, amount); if (!r.method_7960()) method_5431(); return r; } // removeStack
    public class_1799 method_5441(int slot) { class_1799 s = stacks.get(slot); stacks.set(slot, class_1799.field_8037); return s; } // removeStack
    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); } // setStack
    public void method_5448() { stacks.clear(); } // clear
    public class_2371<class_1799> method_54454() { return stacks; } // getHeldStacks
}
