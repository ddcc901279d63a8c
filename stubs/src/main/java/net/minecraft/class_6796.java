// Stand-in for Minecraft's PlacedFeature (class_6796): only what this mod calls.
package net.minecraft;

public final class class_6796 {
    private final class_6880<?> feature;
    protected class_6796() { this(null); }
    /** A placed feature of the data: the configured feature it places. */
    public class_6796(class_6880<?> feature) { this.feature = feature; }
    public class_6880<?> feature() { return feature; }
}
