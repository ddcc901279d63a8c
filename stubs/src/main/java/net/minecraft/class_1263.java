// Stand-in for Minecraft's Inventory (class_1263): only what this mod calls.
package net.minecraft;

public interface class_1263 extends class_3829 {
    static boolean method_49105(class_2586 blockEntity, class_1657 playerEntity) { return false; } // canPlayerUse
    default void method_5431() {} // markDirty
    default class_1799 method_5434(int i, int i2) { return null; } // removeStack
    default void method_5435(class_1657 playerEntity) {} // onOpen
    default class_1799 method_5438(int i) { return null; } // getStack
    default int method_5439() { return 0; } // size
    default class_1799 method_5441(int i) { return null; } // removeStack
    default boolean method_5442() { return false; } // isEmpty
    default boolean method_5443(class_1657 playerEntity) { return false; } // canPlayerUse
    default int method_5444() { return 0; } // getMaxCountPerStack
    default void method_5447(int i, class_1799 itemStack) {} // setStack
}
