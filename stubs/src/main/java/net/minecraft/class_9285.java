// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): only what this mod calls.
package net.minecraft;

/**
 * Compared by identity here, unlike the game's record, which is equal by its modifiers and tooltip
 * flag.
 */
public final class class_9285 {
    public static final class_9285 field_49326 = new class_9285(java.util.List.of(), true); // DEFAULT
    private final java.util.List<class_9285.class_9287> modifiers; private final boolean showInTooltip;
    public class_9285(java.util.List<class_9285.class_9287> modifiers, boolean showInTooltip) { this.modifiers = modifiers; this.showInTooltip = showInTooltip; }
    public static class_9285.class_9286 method_57480() { return new class_9285.class_9286(); } // builder
    public java.util.List<class_9285.class_9287> comp_2393() { return modifiers; } // modifiers

    public static class class_9286 {
        private final java.util.List<class_9285.class_9287> entries = new java.util.ArrayList<>();
        public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) { entries.add(new class_9285.class_9287(attribute, modifier, slot)); return this; } // add
        public class_9285 method_57486() { return new class_9285(java.util.List.copyOf(entries), true); } // build
        protected class_9286() {}
    }

    /**
     * Entries also compare by identity here, unlike the game's record, which compares attribute,
     * modifier and slot.
     */
    public static final class class_9287 {
        private final class_6880<class_1320> attribute; private final class_1322 modifier; private final class_9274 slot;
        public class_9287(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) { this.attribute = attribute; this.modifier = modifier; this.slot = slot; }
        public class_6880<class_1320> comp_2395() { return attribute; } // attribute
        public class_1322 comp_2396() { return modifier; } // modifier
        public class_9274 comp_2397() { return slot; } // slot
    }
}
