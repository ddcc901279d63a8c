// Stand-in for Minecraft's LookAroundGoal (class_1376): only what this mod calls.
package net.minecraft;

public class class_1376 extends class_1352 {
    protected class_1376() {}
    public class_1376(class_1308 mob) {  }
}
