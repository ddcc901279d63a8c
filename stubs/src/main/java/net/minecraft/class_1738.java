// Stand-in for Minecraft's ArmorItem (class_1738): only what this mod calls.
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {
    private class_6880<class_1741> material; private class_1738.class_8051 type;
    protected class_1738() {}
    public class_1738(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) { super(settings); this.material = material; this.type = type; }
    private class_9285 attributeModifiers;
    /** In its own slot: armor of the material's defense for the type, its toughness, and its knockback resistance when above 0; built once, as the game memoizes them. */
    @Override public class_9285 getAttributeModifiers() {
        if (attributeModifiers != null) return attributeModifiers;
        class_1741 m = material.comp_349(); class_9274 slot = class_9274.method_59524(method_7685()); class_2960 id = class_2960.method_60656("armor." + type.name);
        class_9285.class_9286 b = class_9285.method_57480().method_57487(class_5134.field_23724, new class_1322(id, m.comp_2298().getOrDefault(type, 0), class_1322.class_1323.field_6328), slot).method_57487(class_5134.field_23725, new class_1322(id, m.comp_2303(), class_1322.class_1323.field_6328), slot);
        return attributeModifiers = (m.comp_2304() > 0 ? b.method_57487(class_5134.field_23718, new class_1322(id, m.comp_2304(), class_1322.class_1323.field_6328), slot) : b).method_57486();
    }
    public class_1738.class_8051 method_48398() { return type; } // getType
    public class_6880<class_1741> method_7686() { return material; } // getMaterial
    public class_1304 method_7685() { return type == null ? null : switch (type) { case field_41934 -> class_1304.field_6169; case field_41935 -> class_1304.field_6174; case field_41936 -> class_1304.field_6172; case field_41937 -> class_1304.field_6166; }; } // getSlotType
    /** Puts the armour on, swapping it with what was worn in its slot. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        class_1799 stack = user.method_5998(hand), worn = user.method_6118(method_7685());
        user.method_5673(method_7685(), stack.method_7972());
        return class_1271.method_22427(worn.method_7972());
    }

    public enum class_8051 {
        field_41934("helmet"), field_41935("chestplate"), field_41936("leggings"), field_41937("boots");
        private final String name;
        class_8051(String name) { this.name = name; }
        /**
         * Always 0 here; the game's multiplies the type's base (11, 16, 15, 13) by the material's
         * factor.
         */
        public int method_56690(int i) { return 0; } // getMaxDamage
    }
}
