// Stand-in for Minecraft's AbstractDonkeyEntity (class_1492): only what this mod calls.
package net.minecraft;

public abstract class class_1492 extends class_1496 {
    public static class_5132.class_5133 method_26898() { return class_1496.method_26899().method_26868(class_5134.field_23719, 0.175); } // createAbstractDonkeyAttributes
    protected class_1492() {}
    public class_1492(class_1299<? extends class_1492> type, class_1937 world) { super(type, world); }
    public void method_6704(boolean flag) {} // setHasChest
}
