// Stand-in for Minecraft's ItemGroups (class_7706): only what this mod calls.
package net.minecraft;

/**
 * The registry and value ids here are the class and field names, unlike the game's item group ids
 * such as combat.
 */
public class class_7706 {
    public static final class_5321<class_1761> field_40197 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1761")), class_2960.method_60656("field_40197")); // FUNCTIONAL
    public static final class_5321<class_1761> field_40202 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1761")), class_2960.method_60656("field_40202")); // COMBAT
    public static final class_5321<class_1761> field_40205 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1761")), class_2960.method_60656("field_40205")); // SPAWN_EGGS
    public static final class_5321<class_1761> field_41060 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1761")), class_2960.method_60656("field_41060")); // TOOLS
    public static final class_5321<class_1761> field_41061 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1761")), class_2960.method_60656("field_41061")); // FOOD_AND_DRINK
    public static final class_5321<class_1761> field_41062 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1761")), class_2960.method_60656("field_41062")); // INGREDIENTS
    protected class_7706() {}
}
