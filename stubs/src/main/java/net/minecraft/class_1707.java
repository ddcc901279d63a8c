// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): only what this mod calls.
package net.minecraft;

public class class_1707 extends class_1703 {
    protected class_1707() {}
    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        for (int k = 0; k < rows * 9; k++) method_7621(new class_1735(inventory, k, 8 + k % 9 * 18, 18 + k / 9 * 18));
        for (int k = 0; k < 36; k++) method_7621(new class_1735(playerInventory, (k + 9) % 36, 8 + k % 9 * 18, 32 + rows * 18 + k / 9 * 18 + (k >= 27 ? 4 : 0)));
    }
    public static class_1707 method_19245(int i, class_1661 playerInventory, class_1263 inventory) { return new class_1707(class_3917.field_18664, i, playerInventory, inventory, 3); } // createGeneric9x3
}
