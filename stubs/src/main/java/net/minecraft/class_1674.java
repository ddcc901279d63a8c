// Stand-in for Minecraft's FireballEntity (class_1674): only what this mod calls.
package net.minecraft;

public class class_1674 extends class_1676 {
    protected class_1674() {}
    /**
     * Ignores every argument, unlike the game's fireball.
     */
    public class_1674(class_1937 world, class_1309 owner, class_243 velocity, int explosionPower) {  }
}
