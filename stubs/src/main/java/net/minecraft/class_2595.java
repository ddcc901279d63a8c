// Stand-in for Minecraft's ChestBlockEntity (class_2595): only what this mod calls.
package net.minecraft;

public class class_2595 extends class_2586 implements class_1263, class_3908 {
    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
    protected class_2595() {}
    public class_2595(class_2338 pos, class_2680 state) { super(null, pos, state); }
    public int method_5439() { return items.size(); } // size
    public class_1799 method_5438(int slot) { return items.get(slot); } // getStack
    public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); } // setStack
    /**
     * Skips the game's loot generation and the dirty marking it does after a non-empty split.
     */
    public class_1799 method_5434(int slot, int amount) { return items.get(slot).method_7971(amount); } // removeStack
    public class_1799 method_5441(int slot) { return items.set(slot, class_1799.field_8037); } // removeStack
    public class_2561 method_5476() { return class_2561.method_43471("container.chest"); } // getDisplayName
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return class_1707.method_19245(syncId, playerInventory, this); }
}
