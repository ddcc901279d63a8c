// Stand-in for Minecraft's StatusEffectInstance (class_1293): only what this mod calls.
package net.minecraft;

public class class_1293 {
    protected class_1293() {}
    public class_1293(class_6880<class_1291> type, int duration) {  }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {  }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {  }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {  }
    public class_1293(class_1293 other) {  }
}
