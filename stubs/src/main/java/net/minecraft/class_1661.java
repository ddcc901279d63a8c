// Stand-in for Minecraft's PlayerInventory (class_1661): only what this mod calls.
package net.minecraft;

/**
 * Keeps a player's 41 slots, indexed 0–35 main, 36–39 armour and 40 off hand, as the game does.
 */
public class class_1661 implements class_1263, class_1275 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037); // main
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037); // armor
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037); // offHand
    public final class_1657 field_7546; // player
    public int field_7545; // selectedSlot
    public class_1661(class_1657 player) { this.field_7546 = player; }
    public int method_5439() { return 41; } // size
    private class_2371<class_1799> listFor(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    public class_1799 method_5438(int slot) { return slot < 0 || slot >= 41 ? class_1799.field_8037 : listFor(slot).get(index(slot)); } // getStack
    public void method_5447(int slot, class_1799 stack) { listFor(slot).set(index(slot), stack); } // setStack
    public class_1799 method_5434(int slot, int amount) { class_1799 s = method_5438(slot); return s.method_7960() ? class_1799.field_8037 : s.method_7971(amount); } // removeStack
    public class_1799 method_5441(int slot) { class_1799 s = method_5438(slot); method_5447(slot, class_1799.field_8037); return s; } // removeStack
    public boolean method_5442() { for (int i = 0; i < 41; i++) if (!method_5438(i).method_7960()) return false; return true; } // isEmpty
    public void method_5448() { for (int i = 0; i < 41; i++) method_5447(i, class_1799.field_8037); } // clear
    public class_1799 method_7391() { return field_7547.get(field_7545); } // getMainHandStack
    /**
     * Unlike the game, which tops up the selected and off-hand stacks first, this stub merges only
     * into main slots in index order.
     */
    public boolean method_7394(class_1799 stack) { // insertStack
        if (stack.method_7960()) return false;
        for (int i = 0; i < 36 && !stack.method_7960(); i++) { class_1799 s = field_7547.get(i); if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) { int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947()); s.method_7933(n); stack.method_7934(n); } }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) if (field_7547.get(i).method_7960()) { field_7547.set(i, stack.method_7972()); stack.method_7939(0); }
        return stack.method_7960();
    }
    public void method_7398(class_1799 stack) { if (!method_7394(stack)) field_7546.method_7328(stack, false); } // offerOrDrop
    public boolean method_5443(class_1657 p) { return true; } // canPlayerUse
}
