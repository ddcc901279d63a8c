// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): only what this mod calls.
package net.minecraft;

public class class_1394 extends class_1379 {
    protected class_1394() {}
    public class_1394(class_1314 mob, double speed) { super(mob, speed); }
    public class_1394(class_1314 mob, double speed, float probability) { super(mob, speed); }
}
