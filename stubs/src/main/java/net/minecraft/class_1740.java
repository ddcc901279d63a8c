// Stand-in for Minecraft's ArmorMaterials (class_1740): only what this mod calls.
package net.minecraft;

public class class_1740 {
    public static final class_6880<class_1741> field_21977 = new class_6880.class_6883<>(class_2960.method_60656("field_21977"), new class_1741());
    public static final class_6880<class_1741> field_7889 = new class_6880.class_6883<>(class_2960.method_60656("field_7889"), new class_1741());
    public static final class_6880<class_1741> field_7895 = new class_6880.class_6883<>(class_2960.method_60656("field_7895"), new class_1741());
    protected class_1740() {}
}
