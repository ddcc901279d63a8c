// Stand-in for Minecraft's BirdNavigation (class_1407): only what this mod calls.
package net.minecraft;

public class class_1407 extends class_1408 {
    protected class_1407() {}
    public class_1407(class_1308 mob, class_1937 world) { super(mob, world); }
    public void method_6331(boolean flag) {} // setCanEnterOpenDoors
    public void method_6332(boolean flag) {} // setCanPathThroughDoors
}
