// Stand-in for Minecraft's ArmorMaterials (class_1740): only what this mod calls, and the leather, chainmail and iron materials of the stand-in's own armour.
package net.minecraft;

public class class_1740 {
    public static final class_6880<class_1741> field_21977 = material("netherite", 3, 8, 6, 3, 3.0F, 0.1F);
    public static final class_6880<class_1741> field_7889 = material("diamond", 3, 8, 6, 3, 2.0F, 0.0F);
    public static final class_6880<class_1741> field_7895 = material("gold", 2, 5, 3, 1, 0.0F, 0.0F);
    public static final class_6880<class_1741> LEATHER = material("leather", 1, 3, 2, 1, 0.0F, 0.0F);
    public static final class_6880<class_1741> CHAINMAIL = material("chainmail", 2, 5, 4, 1, 0.0F, 0.0F);
    public static final class_6880<class_1741> IRON = material("iron", 2, 6, 5, 2, 0.0F, 0.0F);
    protected class_1740() {}
    /** A material with its defense for the helmet, chestplate, leggings and boots, its toughness and knockback resistance. */
    private static class_6880<class_1741> material(String id, int helmet, int chestplate, int leggings, int boots, float toughness, float knockbackResistance) {
        java.util.Map<class_1738.class_8051, Integer> defense = java.util.Map.of(class_1738.class_8051.field_41934, helmet, class_1738.class_8051.field_41935, chestplate, class_1738.class_8051.field_41936, leggings, class_1738.class_8051.field_41937, boots);
        // Enchantability 0, no sound, repair item or layers, unlike the game's materials.
        return new class_6880.class_6883<>(class_2960.method_60656(id), new class_1741(defense, 0, null, null, java.util.List.of(), toughness, knockbackResistance));
    }
}
