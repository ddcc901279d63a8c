// Stand-in for Minecraft's ItemEntity (class_1542): only what this mod calls.
package net.minecraft;

public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) { super(null, world); method_5814(x, y, z); this.stack = stack; }
    public void method_6979(class_1799 s) { stack = s; } // setStack
    public class_1799 method_6983() { return stack; } // getStack
    private int pickupDelay;
    public void method_6988() { pickupDelay = 10; } // setToDefaultPickupDelay
    /** After its pickup delay, a player within a block and a half picks the stack up, as the game's item does. */
    @Override public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) { pickupDelay--; return; }
        for (class_1657 p : method_37908().method_18456()) if (!stack.method_7960() && method_5858(p) < 2.25) p.method_31548().method_7394(stack);
        if (stack.method_7960()) method_31472();
    }
}
