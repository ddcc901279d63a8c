// Stand-in for Minecraft's Style (class_2583): only what this mod calls.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, java.util.Set.of()); // EMPTY
    private final class_2558 click; private final class_2568 hover; private final Integer color; private final java.util.Set<class_124> formats;
    private class_2583(class_2558 click, class_2568 hover, Integer color, java.util.Set<class_124> formats) { this.click = click; this.hover = hover; this.color = color; this.formats = formats; }
    public class_2583 method_10958(class_2558 e) { return new class_2583(e, hover, color, formats); } // withClickEvent
    public class_2583 method_10949(class_2568 e) { return new class_2583(click, e, color, formats); } // withHoverEvent
    public class_2583 method_36139(int rgb) { return new class_2583(click, hover, rgb, formats); } // withColor
    /**
     * Adds the formatting to the set instead of setting the colour from it, as Minecraft's Style
     * does.
     */
    public class_2583 method_10977(class_124 f) { return withFormatting(f); } // withColor
    public class_2583 withFormatting(class_124 f) { java.util.Set<class_124> s = new java.util.HashSet<>(formats); s.add(f); return new class_2583(click, hover, color, s); }
    public class_2558 method_10970() { return click; } // getClickEvent
    public class_2568 method_10969() { return hover; } // getHoverEvent
}
