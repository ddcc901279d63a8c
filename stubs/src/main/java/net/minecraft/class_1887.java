// Stand-in for Minecraft's Enchantment (class_1887): only what this mod calls.
package net.minecraft;

public final class class_1887 {
    protected class_1887() {}
}
