// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): only what this mod calls.
package net.minecraft;

public class class_1707 extends class_1703 {
    protected class_1707() {}
    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) { super(type, syncId); }
    public static class_1707 method_19245(int i, class_1661 playerInventory, class_1263 inventory) { return null; } // createGeneric9x3
}
