// Stand-in for Minecraft's ItemEntity (class_1542): only what this mod calls.
package net.minecraft;

public class class_1542 extends class_1297 implements class_8046 {
    protected class_1542() {}
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {  }
    public void method_6979(class_1799 itemStack) {} // setStack
    public class_1799 method_6983() { return null; } // getStack
    public void method_6988() {} // setToDefaultPickupDelay
}
