// Stand-in for Minecraft's GoalSelector (class_1355): only what this mod calls.
package net.minecraft;

public class class_1355 {
    protected class_1355() {}
    public void method_6277(int i, class_1352 goal) {} // add
}
