// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): only what this mod calls.
package net.minecraft;

/**
 * Base values per attribute; add without a value stores 0, not the attribute's default as in
 * Minecraft.
 */
public class class_5132 {
    private final java.util.Map<class_6880<class_1320>, Double> values;
    public class_5132(java.util.Map<class_6880<class_1320>, Double> values) { this.values = new java.util.LinkedHashMap<>(values); }
    public java.util.Map<class_6880<class_1320>, Double> values() { return values; }

    public static class class_5133 {
        private final java.util.Map<class_6880<class_1320>, Double> values = new java.util.LinkedHashMap<>();
        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double value) { values.put(attribute, value); return this; } // add
        public class_5132.class_5133 method_26867(class_6880<class_1320> attribute) { values.putIfAbsent(attribute, 0.0); return this; } // add
        public class_5132 method_26866() { return new class_5132(values); } // build
        protected class_5133() {}
    }
}
