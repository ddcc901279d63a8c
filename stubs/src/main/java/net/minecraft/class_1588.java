// Stand-in for Minecraft's HostileEntity (class_1588): only what this mod calls.
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
    public static class_5132.class_5133 method_26918() { return class_1308.method_26828().method_26868(class_5134.field_23721, 2.0); } // createHostileAttributes
    protected class_1588() {}
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }
}
