// Stand-in for Minecraft's Inventory (class_1263): only what this mod calls.
package net.minecraft;

/**
 * Gives default bodies to size, isEmpty, getStack, removeStack, setStack, markDirty and
 * canPlayerUse, which Minecraft's Inventory leaves abstract.
 */
public interface class_1263 extends class_3829 {
    default int method_5439() { return 0; } // size
    default boolean method_5442() { for (int i = 0; i < method_5439(); i++) if (!method_5438(i).method_7960()) return false; return true; } // isEmpty
    default class_1799 method_5438(int slot) { return class_1799.field_8037; } // getStack
    default class_1799 method_5434(int slot, int amount) { return class_1799.field_8037; } // removeStack
    default class_1799 method_5441(int slot) { return class_1799.field_8037; } // removeStack
    default void method_5447(int slot, class_1799 stack) {} // setStack
    default void method_5431() {} // markDirty
    default boolean method_5443(class_1657 player) { return true; } // canPlayerUse
    default int method_5444() { return 64; } // getMaxCountPerStack
    default void method_5435(class_1657 player) {} // onOpen
    static boolean method_49105(class_2586 be, class_1657 player) { return be.method_10997() != null && be.method_10997().method_8321(be.method_11016()) == be && player.method_5707(be.method_11016().method_46558()) <= 64.0; } // canPlayerUse
}
