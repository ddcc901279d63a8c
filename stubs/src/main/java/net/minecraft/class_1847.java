// Stand-in for Minecraft's Potions (class_1847): only what this mod calls.
package net.minecraft;

public class class_1847 {
    public static final class_6880<class_1842> field_8972 = new class_6880.class_6883<>(class_2960.method_60656("field_8972"), new class_1842());
    protected class_1847() {}
}
