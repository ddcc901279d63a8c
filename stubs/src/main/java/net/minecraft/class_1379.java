// Stand-in for Minecraft's WanderAroundGoal (class_1379): only what this mod calls.
package net.minecraft;

public class class_1379 extends class_1352 {
    protected class_1379() {}
    public class_1379(class_1314 mob, double speed) {  }
}
