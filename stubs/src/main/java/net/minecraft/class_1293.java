// Stand-in for Minecraft's StatusEffectInstance (class_1293): only what this mod calls.
package net.minecraft;

/**
 * The six-argument constructor drops showIcon, which Minecraft's StatusEffectInstance stores and
 * reports through shouldShowIcon.
 */
public class class_1293 {
    private final class_6880<class_1291> type; private int duration; private final int amplifier; private final boolean ambient, visible;
    public class_1293(class_6880<class_1291> type, int duration) { this(type, duration, 0); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) { this(type, duration, amplifier, ambient, visible, visible); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { this.type = type; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; }
    public class_1293(class_1293 o) { this(o.type, o.duration, o.amplifier, o.ambient, o.visible); }
    public class_6880<class_1291> method_5579() { return type; } // getEffectType
    public int method_5584() { return duration; } // getDuration
    public int method_5578() { return amplifier; } // getAmplifier
    public boolean tickDown() { return --duration > 0; }
}
