// Stand-in for Minecraft's Slot (class_1735): only what this mod calls.
package net.minecraft;

public class class_1735 {
    protected class_1735() {}
    public class_1735(class_1263 inventory, int index, int x, int y) {  }
    public void method_53512(class_1799 itemStack) {} // setStack
    public void method_7668() {} // markDirty
    public int method_7675() { return 0; } // getMaxItemCount
    public class_1799 method_7677() { return null; } // getStack
    public boolean method_7680(class_1799 itemStack) { return false; } // canInsert
    public boolean method_7681() { return false; } // hasStack
    public boolean method_7682() { return false; } // isEnabled
}
