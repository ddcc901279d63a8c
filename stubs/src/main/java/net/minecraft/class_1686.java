// Stand-in for Minecraft's PotionEntity (class_1686): only what this mod calls.
package net.minecraft;

public class class_1686 extends class_3857 {
    protected class_1686() {}
    /**
     * Ignores every argument, unlike the game's potion.
     */
    public class_1686(class_1937 world, class_1309 owner) {  }
}
