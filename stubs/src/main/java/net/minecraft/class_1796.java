// Stand-in for Minecraft's ItemCooldownManager (class_1796): only what this mod calls.
package net.minecraft;

public class class_1796 {
    private final java.util.Map<class_1792, Integer> cooldowns = new java.util.HashMap<>(); private int tick;
    public boolean method_7904(class_1792 item) { Integer end = cooldowns.get(item); return end != null && end > tick; } // isCoolingDown
    public void method_7906(class_1792 item, int duration) { cooldowns.put(item, tick + duration); } // set
    public void update() { tick++; }
    protected class_1796() {}
}
