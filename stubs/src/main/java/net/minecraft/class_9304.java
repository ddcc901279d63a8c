// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): only what this mod calls.
package net.minecraft;

/**
 * Compared by identity here, unlike the game's component, which is equal when its enchantment
 * levels match.
 */
public class class_9304 {
    private final java.util.Map<class_6880<class_1887>, Integer> levels = new java.util.LinkedHashMap<>();
    public void set(class_6880<class_1887> e, int level) { levels.put(e, level); }
    public int method_57536(class_6880<class_1887> e) { return levels.getOrDefault(e, 0); } // getLevel
    public boolean method_57543() { return levels.isEmpty(); } // isEmpty
    public java.util.Set<it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap<class_6880<class_1887>> m = new it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap<>(); levels.forEach(m::put); return m.object2IntEntrySet(); } // getEnchantmentEntries
    protected class_9304() {}
}
