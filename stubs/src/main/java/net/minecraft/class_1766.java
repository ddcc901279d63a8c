// Stand-in for Minecraft's MiningToolItem (class_1766): only what this mod calls.
package net.minecraft;

public class class_1766 extends class_1831 {
    protected class_1766() {}
    /**
     * The tag is ignored; the game mines its blocks faster.
     */
    public class_1766(class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) { super(material, settings); }
    /** The main hand's attack damage (the base plus the material's) and attack speed, as the game's tools carry them. */
    public static class_9285 method_57346(class_1832 toolMaterial, float f, float f2) { return mainHand(f + toolMaterial.method_8028(), f2); } // createAttributeModifiers
    /** The main hand's base attack damage and attack speed modifiers. */
    static class_9285 mainHand(double attackDamage, double attackSpeed) {
        return class_9285.method_57480().method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, attackDamage, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, attackSpeed, class_1322.class_1323.field_6328), class_9274.field_49217).method_57486();
    }
}
