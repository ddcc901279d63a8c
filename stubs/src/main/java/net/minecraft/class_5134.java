// Stand-in for Minecraft's EntityAttributes (class_5134): only what this mod calls.
package net.minecraft;

/**
 * Each attribute here is a direct entry built from an id and a no-argument attribute, while
 * Minecraft registers each with its default value and bounds.
 */
public class class_5134 {
    public static final class_6880<class_1320> field_23716 = new class_6880.class_6883<>(class_2960.method_60656("generic.max_health"), new class_1320());
    public static final class_6880<class_1320> field_23717 = new class_6880.class_6883<>(class_2960.method_60656("field_23717"), new class_1320());
    public static final class_6880<class_1320> field_23718 = new class_6880.class_6883<>(class_2960.method_60656("generic.knockback_resistance"), new class_1320());
    public static final class_6880<class_1320> field_23719 = new class_6880.class_6883<>(class_2960.method_60656("generic.movement_speed"), new class_1320());
    public static final class_6880<class_1320> field_23720 = new class_6880.class_6883<>(class_2960.method_60656("field_23720"), new class_1320());
    public static final class_6880<class_1320> field_23721 = new class_6880.class_6883<>(class_2960.method_60656("generic.attack_damage"), new class_1320());
    public static final class_6880<class_1320> field_23723 = new class_6880.class_6883<>(class_2960.method_60656("generic.attack_speed"), new class_1320());
    public static final class_6880<class_1320> field_23724 = new class_6880.class_6883<>(class_2960.method_60656("generic.armor"), new class_1320());
    public static final class_6880<class_1320> field_23725 = new class_6880.class_6883<>(class_2960.method_60656("generic.armor_toughness"), new class_1320());
    public static final class_6880<class_1320> field_47759 = new class_6880.class_6883<>(class_2960.method_60656("field_47759"), new class_1320());
    public static final class_6880<class_1320> field_47760 = new class_6880.class_6883<>(class_2960.method_60656("generic.scale"), new class_1320());
    public static final class_6880<class_1320> field_47761 = new class_6880.class_6883<>(class_2960.method_60656("generic.step_height"), new class_1320());
    public static final class_6880<class_1320> field_51577 = new class_6880.class_6883<>(class_2960.method_60656("field_51577"), new class_1320());
    protected class_5134() {}
}
