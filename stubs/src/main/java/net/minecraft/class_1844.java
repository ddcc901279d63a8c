// Stand-in for Minecraft's PotionContentsComponent (class_1844): only what this mod calls.
package net.minecraft;

public final class class_1844 {
    protected class_1844() {}
    /**
     * The potion is dropped here, while the game's component keeps it.
     */
    public class_1844(class_6880<class_1842> potion) {  }
}
