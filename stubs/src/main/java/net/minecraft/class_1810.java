// Stand-in for Minecraft's PickaxeItem (class_1810): only what this mod calls.
package net.minecraft;

public class class_1810 extends class_1766 {
    protected class_1810() {}
    public class_1810(class_1832 material, class_1792.class_1793 settings) { super(material, class_3481.field_33715, settings); }
}
