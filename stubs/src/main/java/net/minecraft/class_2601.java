// Stand-in for Minecraft's DispenserBlockEntity (class_2601): only what this mod calls.
package net.minecraft;

public class class_2601 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);
    protected class_2601() {}
    public class_2601(class_2338 pos, class_2680 state) { super(null, pos, state); }
    public int method_5439() { return items.size(); } // size
    public class_1799 method_5438(int slot) { return items.get(slot); } // getStack
    public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); } // setStack
    /**
     * Unlike the game's, it neither generates loot nor marks the block entity dirty.
     */
    public class_1799 method_5434(int slot, int amount) { return items.get(slot).method_7971(amount); } // removeStack
    public class_1799 method_5441(int slot) { return items.set(slot, class_1799.field_8037); } // removeStack
}
