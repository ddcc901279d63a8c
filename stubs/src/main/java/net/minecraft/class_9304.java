// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): only what this mod calls.
package net.minecraft;

public class class_9304 {
    protected class_9304() {}
    public java.util.Set<it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return null; } // getEnchantmentEntries
}
