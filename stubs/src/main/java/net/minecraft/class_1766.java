// Stand-in for Minecraft's MiningToolItem (class_1766): only what this mod calls.
package net.minecraft;

public class class_1766 extends class_1831 {
    protected class_1766() {}
    public class_1766(class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) { super(material, settings); }
    public static class_9285 method_57346(class_1832 toolMaterial, float f, float f2) { return null; } // createAttributeModifiers
}
