// Stand-in for Minecraft's ArmorItem (class_1738): only what this mod calls.
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {
    protected class_1738() {}
    public class_1738(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) { super(settings); }
    public class_1738.class_8051 method_48398() { return null; } // getType
    public class_6880<class_1741> method_7686() { return null; } // getMaterial

    public enum class_8051 {
        field_41934, field_41935, field_41936, field_41937;
        public int method_56690(int i) { return 0; } // getMaxDamage
    }
}
