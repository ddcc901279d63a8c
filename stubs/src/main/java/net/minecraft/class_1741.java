// Stand-in for Minecraft's ArmorMaterial (class_1741): only what this mod calls.
package net.minecraft;

public final class class_1741 {
    private final java.util.Map<class_1738.class_8051, Integer> defense; private final int enchantability; private final class_6880<class_3414> equipSound; private final java.util.function.Supplier<class_1856> repairIngredient; private final java.util.List<class_1741.class_9196> layers; private final float toughness, knockbackResistance;
    /**
     * The game's record has no empty constructor; this one gives no defense, no sound and no
     * repair ingredient.
     */
    public class_1741() { this(java.util.Map.of(), 0, null, null, java.util.List.of(), 0, 0); }
    public class_1741(java.util.Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound, java.util.function.Supplier<class_1856> repairIngredient, java.util.List<class_1741.class_9196> layers, float toughness, float knockbackResistance) { this.defense = defense; this.enchantability = enchantability; this.equipSound = equipSound; this.repairIngredient = repairIngredient; this.layers = layers; this.toughness = toughness; this.knockbackResistance = knockbackResistance; }
    public java.util.Map<class_1738.class_8051, Integer> comp_2298() { return defense; } // defense
    public int comp_2299() { return enchantability; } // enchantability
    public class_6880<class_3414> comp_2300() { return equipSound; } // equipSound
    public java.util.function.Supplier<class_1856> comp_2301() { return repairIngredient; } // repairIngredient
    public java.util.List<class_1741.class_9196> comp_2302() { return layers; } // layers
    public float comp_2303() { return toughness; } // toughness
    public float comp_2304() { return knockbackResistance; } // knockbackResistance

    public static class class_9196 {
        protected class_9196() {}
        /**
         * The id is dropped here; the game's layer keeps it for its textures.
         */
        public class_9196(class_2960 id) {  }
    }
}
