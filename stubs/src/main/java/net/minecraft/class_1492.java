// Stand-in for Minecraft's AbstractDonkeyEntity (class_1492): only what this mod calls.
package net.minecraft;

public abstract class class_1492 extends class_1496 {
    protected class_1492() {}
    public class_1492(class_1299<? extends class_1492> type, class_1937 world) {}
    public static class_5132.class_5133 method_26898() { return null; } // createAbstractDonkeyAttributes
    public void method_6704(boolean flag) {} // setHasChest
}
