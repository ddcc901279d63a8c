// Stand-in for Minecraft's AbstractHorseEntity (class_1496): only what this mod calls.
package net.minecraft;

public abstract class class_1496 extends class_1429 {
    /**
     * No jump strength here, unlike Minecraft's horse attributes.
     */
    public static class_5132.class_5133 method_26899() { return class_1308.method_26828().method_26868(class_5134.field_23716, 53.0).method_26868(class_5134.field_23719, 0.225); } // createBaseHorseAttributes
    protected class_1496() {}
    public class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }
}
