// Stand-in for Minecraft's MaceItem (class_9362): only what this mod calls.
package net.minecraft;

public class class_9362 extends class_1792 {
    protected class_9362() {}
    public class_9362(class_1792.class_1793 settings) { super(settings); }
    /** The main hand's attack damage of 5 and attack speed of -3.4, with no material's bonus. */
    public static class_9285 createAttributeModifiers() {
        return class_9285.method_57480().method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, 5.0, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, -3.4, class_1322.class_1323.field_6328), class_9274.field_49217).method_57486();
    }
}
