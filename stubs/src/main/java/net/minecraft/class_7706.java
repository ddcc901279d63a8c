// Stand-in for Minecraft's ItemGroups (class_7706): only what this mod calls.
package net.minecraft;

public class class_7706 {
    public static class_5321<class_1761> field_40197; // FUNCTIONAL
    public static class_5321<class_1761> field_40202; // COMBAT
    public static class_5321<class_1761> field_40205; // SPAWN_EGGS
    public static class_5321<class_1761> field_41060; // TOOLS
    public static class_5321<class_1761> field_41061; // FOOD_AND_DRINK
    public static class_5321<class_1761> field_41062; // INGREDIENTS
    protected class_7706() {}
}
