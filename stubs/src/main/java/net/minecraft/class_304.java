// Stand-in for Minecraft's KeyBinding (class_304): only what this mod calls.
package net.minecraft;

/**
 * Counts presses so each wasPressed call uses up one; matchesKey always gives false here, unlike
 * Minecraft, which compares the bound key.
 */
public class class_304 implements java.lang.Comparable<class_304> {
    public class_3675.class_306 field_1655; // boundKey
    private final String translationKey, category;
    private int timesPressed; private boolean pressed;
    public class_304(String translationKey, int code, String category) { this(translationKey, class_3675.class_307.field_1668, code, category); }
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) { this.translationKey = translationKey; this.category = category; this.field_1655 = new class_3675.class_306(type, code); }
    public String method_1431() { return translationKey; } // getTranslationKey
    public boolean method_1436() { if (timesPressed == 0) return false; timesPressed--; return true; } // wasPressed
    public void press() { timesPressed++; pressed = true; }
    public void release() { pressed = false; }
    @Override public int compareTo(class_304 o) { return translationKey.compareTo(o.translationKey); }
    public boolean method_1417(int i, int i2) { return false; } // matchesKey
    public boolean method_1434() { return pressed; } // isPressed
}
