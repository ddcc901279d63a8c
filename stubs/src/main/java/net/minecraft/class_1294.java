// Stand-in for Minecraft's StatusEffects (class_1294): only what this mod calls.
package net.minecraft;

/**
 * Each effect here is a bare class_1291 from its empty constructor, with no category, color or
 * attribute modifiers, where Minecraft's StatusEffects builds each with its category and color and
 * registers it. Several of Minecraft's effects, among them instant_health, instant_damage,
 * health_boost and unluck, have no field here.
 */
public class class_1294 {
    public static final class_6880<class_1291> field_18980 = new class_6880.class_6883<>(class_2960.method_60656("hero_of_the_village"), new class_1291());
    public static final class_6880<class_1291> field_38092 = new class_6880.class_6883<>(class_2960.method_60656("darkness"), new class_1291());
    public static final class_6880<class_1291> field_5898 = new class_6880.class_6883<>(class_2960.method_60656("absorption"), new class_1291());
    public static final class_6880<class_1291> field_5899 = new class_6880.class_6883<>(class_2960.method_60656("poison"), new class_1291());
    public static final class_6880<class_1291> field_5900 = new class_6880.class_6883<>(class_2960.method_60656("dolphins_grace"), new class_1291());
    public static final class_6880<class_1291> field_5901 = new class_6880.class_6883<>(class_2960.method_60656("mining_fatigue"), new class_1291());
    public static final class_6880<class_1291> field_5902 = new class_6880.class_6883<>(class_2960.method_60656("levitation"), new class_1291());
    public static final class_6880<class_1291> field_5903 = new class_6880.class_6883<>(class_2960.method_60656("hunger"), new class_1291());
    public static final class_6880<class_1291> field_5904 = new class_6880.class_6883<>(class_2960.method_60656("speed"), new class_1291());
    public static final class_6880<class_1291> field_5905 = new class_6880.class_6883<>(class_2960.method_60656("invisibility"), new class_1291());
    public static final class_6880<class_1291> field_5906 = new class_6880.class_6883<>(class_2960.method_60656("slow_falling"), new class_1291());
    public static final class_6880<class_1291> field_5907 = new class_6880.class_6883<>(class_2960.method_60656("resistance"), new class_1291());
    public static final class_6880<class_1291> field_5909 = new class_6880.class_6883<>(class_2960.method_60656("slowness"), new class_1291());
    public static final class_6880<class_1291> field_5910 = new class_6880.class_6883<>(class_2960.method_60656("strength"), new class_1291());
    public static final class_6880<class_1291> field_5911 = new class_6880.class_6883<>(class_2960.method_60656("weakness"), new class_1291());
    public static final class_6880<class_1291> field_5912 = new class_6880.class_6883<>(class_2960.method_60656("glowing"), new class_1291());
    public static final class_6880<class_1291> field_5913 = new class_6880.class_6883<>(class_2960.method_60656("jump_boost"), new class_1291());
    public static final class_6880<class_1291> field_5916 = new class_6880.class_6883<>(class_2960.method_60656("nausea"), new class_1291());
    public static final class_6880<class_1291> field_5917 = new class_6880.class_6883<>(class_2960.method_60656("haste"), new class_1291());
    public static final class_6880<class_1291> field_5918 = new class_6880.class_6883<>(class_2960.method_60656("fire_resistance"), new class_1291());
    public static final class_6880<class_1291> field_5919 = new class_6880.class_6883<>(class_2960.method_60656("blindness"), new class_1291());
    public static final class_6880<class_1291> field_5920 = new class_6880.class_6883<>(class_2960.method_60656("wither"), new class_1291());
    public static final class_6880<class_1291> field_5922 = new class_6880.class_6883<>(class_2960.method_60656("saturation"), new class_1291());
    public static final class_6880<class_1291> field_5923 = new class_6880.class_6883<>(class_2960.method_60656("water_breathing"), new class_1291());
    public static final class_6880<class_1291> field_5924 = new class_6880.class_6883<>(class_2960.method_60656("regeneration"), new class_1291());
    public static final class_6880<class_1291> field_5925 = new class_6880.class_6883<>(class_2960.method_60656("night_vision"), new class_1291());
    public static final class_6880<class_1291> field_5926 = new class_6880.class_6883<>(class_2960.method_60656("luck"), new class_1291());
    protected class_1294() {}
}
