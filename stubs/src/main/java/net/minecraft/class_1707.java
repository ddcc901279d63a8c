// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): only what this mod calls.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final int rows;
    protected class_1707() { rows = 0; }
    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        this.rows = rows;
        for (int k = 0; k < rows * 9; k++) method_7621(new class_1735(inventory, k, 8 + k % 9 * 18, 18 + k / 9 * 18));
        for (int k = 0; k < 36; k++) method_7621(new class_1735(playerInventory, (k + 9) % 36, 8 + k % 9 * 18, 32 + rows * 18 + k / 9 * 18 + (k >= 27 ? 4 : 0)));
    }
    /** As the game's does: a container stack goes to the player's inventory from its end, a player's stack into the container. */
    @Override public class_1799 method_7601(class_1657 player, int index) { // quickMove
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677(), moved = stack.method_7972();
        if (index < rows * 9 ? !method_7616(stack, rows * 9, field_7761.size(), true) : !method_7616(stack, 0, rows * 9, false)) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        return moved;
    }
    public static class_1707 method_19245(int i, class_1661 playerInventory, class_1263 inventory) { return new class_1707(class_3917.field_18664, i, playerInventory, inventory, 3); } // createGeneric9x3
}
