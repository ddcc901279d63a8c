// Stand-in for Minecraft's ItemEntity (class_1542): only what this mod calls.
package net.minecraft;

public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) { super(null, world); method_5814(x, y, z); this.stack = stack; }
    public void method_6979(class_1799 s) { stack = s; } // setStack
    public class_1799 method_6983() { return stack; } // getStack
    public void method_6988() {} // setToDefaultPickupDelay
}
