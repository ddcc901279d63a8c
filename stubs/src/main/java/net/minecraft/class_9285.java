// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): only what this mod calls.
package net.minecraft;

public final class class_9285 {
    public static class_9285 field_49326; // DEFAULT
    protected class_9285() {}
    public static class_9285.class_9286 method_57480() { return null; } // builder

    public static class class_9286 {
        protected class_9286() {}
        public class_9285 method_57486() { return null; } // build
        public class_9285.class_9286 method_57487(class_6880 registryEntry, class_1322 entityAttributeModifier, class_9274 attributeModifierSlot) { return null; } // add
    }

    public static final class class_9287 {
        protected class_9287() {}
    }
}
