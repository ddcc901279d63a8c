// Stand-in for Minecraft's EnchantmentHelper (class_1890): only what this mod calls.
package net.minecraft;

public class class_1890 {
    protected class_1890() {}
    /**
     * This stub always gives 0, while the game reads the enchantment's level on the stack.
     */
    public static int method_8225(class_6880 registryEntry, class_1799 itemStack) { return 0; } // getLevel
}
