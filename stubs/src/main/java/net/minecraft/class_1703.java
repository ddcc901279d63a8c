// Stand-in for Minecraft's ScreenHandler (class_1703): only what this mod calls.
package net.minecraft;

public abstract class class_1703 {
    public class_2371<class_1735> field_7761; // slots
    protected class_1703() {}
    public class_1703(class_3917<?> type, int syncId) {  }
    public void method_17359(class_1263 inventory, int i) {} // checkSize
    public void method_17360(class_3913 propertyDelegate) {} // addProperties
    public void method_17361(class_3913 propertyDelegate, int i) {} // checkDataCount
    public void method_34252() {} // syncState
    public boolean method_7597(class_1657 playerEntity) { return false; } // canUse
    public class_1799 method_7601(class_1657 playerEntity, int i) { return null; } // quickMove
    public boolean method_7616(class_1799 itemStack, int i, int i2, boolean flag) { return false; } // insertItem
    public class_1735 method_7621(class_1735 slot) { return null; } // addSlot
    public void method_7623() {} // sendContentUpdates
}
