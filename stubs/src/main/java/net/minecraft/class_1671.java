// Stand-in for Minecraft's FireworkRocketEntity (class_1671): only what this mod calls.
package net.minecraft;

public class class_1671 extends class_1676 implements class_3856 {
    protected class_1671() {}
    /**
     * Ignores every argument, unlike the game's rocket.
     */
    public class_1671(class_1937 world, double x, double y, double z, class_1799 stack) {  }
    public class_1671(class_1937 world, class_1799 stack, class_1297 entity, double x, double y, double z, boolean shotAtAngle) {  }
}
