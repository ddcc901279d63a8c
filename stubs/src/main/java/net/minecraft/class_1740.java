// Stand-in for Minecraft's ArmorMaterials (class_1740): only what this mod calls.
package net.minecraft;

public class class_1740 {
    public static final class_6880<class_1741> field_21977 = null;
    public static final class_6880<class_1741> field_7889 = null;
    public static final class_6880<class_1741> field_7895 = null;
    protected class_1740() {}
}
