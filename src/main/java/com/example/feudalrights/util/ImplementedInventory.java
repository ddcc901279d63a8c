package com.example.feudalrights.util;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;

/**
 * Inventory backed by the list from getItems. An implementing block entity supplies only that
 * list; every slot operation below works on it directly, and marking dirty falls through to the
 * block entity's own method.
 */
public interface ImplementedInventory extends class_1263 {
    /**
     * The live slot list. Its size is the inventory size, so it must be created at full size and
     * never replaced.
     */
    class_2371<class_1799> getItems();

    /** Spills a copy of every non-empty slot as item entities at the middle of the block at pos. */
    default void dropItems(class_1937 world, class_2338 pos) {
        for (class_1799 stack : getItems()) {
            if (!stack.method_7960()) {
                // Copies are spawned; the slots keep their stacks, so the list is left as it was.
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5, stack.method_7972()));
            }
        }
    }

    @Override
    default int method_5439() {
        // The size follows the list, which is why the list must never be replaced.
        return getItems().size();
    }

    @Override
    default boolean method_5442() {
        for (class_1799 stack : getItems()) {
            if (!stack.method_7960())
                return false;
        }
        return true;
    }

    @Override
    default class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    @Override
    default class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(getItems(), slot, amount);
        // Marked dirty only when items actually came out; taking from an empty slot changes
        // nothing saved.
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    default class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(getItems(), slot);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    default void method_5447(int slot, class_1799 stack) {
        getItems().set(slot, stack);
        // The list keeps this same stack object, so trimming it after storing trims the slot.
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        // Marked dirty on every set, even of an empty stack.
        method_5431();
    }

    @Override
    default void method_5448() {
        getItems().clear();
        method_5431();
    }

    /**
     * A block entity inventory is usable only while its block entity is still in place and the
     * player is close enough; anything else is always usable.
     */
    @Override
    default boolean method_5443(class_1657 player) {
        if (this instanceof class_2586 blockEntity) {
            return class_1263.method_49105(blockEntity, player);
        }
        return true;
    }
}
