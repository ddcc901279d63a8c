// Stand-in for Minecraft's EntityNavigation (class_1408): only what this mod calls.
package net.minecraft;

public abstract class class_1408 {
    protected class_1408() {}
    public boolean method_23966() { return false; } // isFollowingPath
    public boolean method_6335(class_1297 entity, double d) { return false; } // startMovingTo
    public boolean method_6337(double d, double d2, double d3, double d4) { return false; } // startMovingTo
    public void method_6340() {} // stop
    public void method_6354(boolean flag) {} // setCanSwim
    public boolean method_6357() { return false; } // isIdle
}
