// Stand-in for Minecraft's PlayerInventory (class_1661): only what this mod calls.
package net.minecraft;

public class class_1661 implements class_1263, class_1275 {
    public class_2371<class_1799> field_7544; // offHand
    public class_1657 field_7546; // player
    public class_2371<class_1799> field_7547; // main
    protected class_1661() {}
    public boolean method_7394(class_1799 itemStack) { return false; } // insertStack
    public void method_7398(class_1799 itemStack) {} // offerOrDrop
}
