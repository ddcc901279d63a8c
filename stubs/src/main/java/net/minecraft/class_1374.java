// Stand-in for Minecraft's EscapeDangerGoal (class_1374): only what this mod calls.
package net.minecraft;

public class class_1374 extends class_1352 {
    protected class_1374() {}
    public class_1374(class_1314 mob, double speed) {  }
}
