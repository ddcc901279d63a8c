/*
 * Registers eight armor materials when the class initializes, each under a "feudalrights" id.
 * Every material has a defense map with four entries keyed by class_1738.class_8051, an
 * enchantability value, an equip sound, toughness, knockback resistance and a lazily read repair
 * ingredient. Each is created through the shared register helper, which also sets its texture
 * layer. getDurability maps the registered holders back to a durability multiplier by identity.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModArmorMaterials {
    /**
     * Each material passes, in order: id, defense per slot, enchantability, equip sound,
     * toughness, knockback resistance and repair supplier. STEEL uses 15 enchantability, 1.5
     * toughness and 0.1 knockback resistance.
     */
    public static final class_6880<class_1741> STEEL = register(
            "steel",
            Map.of(
                    class_1738.class_8051.field_41934, 3,
                    class_1738.class_8051.field_41935, 7,
                    class_1738.class_8051.field_41936, 6,
                    class_1738.class_8051.field_41937, 3
            ),
            15,
            class_3417.field_14862,
            1.5f,
            0.1f,
            () -> class_1856.method_8091(ModItems.STEEL_INGOT)
    );

    /**
     * Uses the same repair ingredient and sound as STEEL, but has higher defense and toughness and
     * lower enchantability.
     */
    public static final class_6880<class_1741> HEAVY_STEEL = register(
            "heavy_steel",
            Map.of(
                    class_1738.class_8051.field_41934, 4,
                    class_1738.class_8051.field_41935, 8,
                    class_1738.class_8051.field_41936, 7,
                    class_1738.class_8051.field_41937, 3
            ),
            12,
            class_3417.field_14862,
            2.5f,
            0.2f,
            () -> class_1856.method_8091(ModItems.STEEL_INGOT)
    );

    /**
     * This material and SWASHBUCKLER set toughness and knockback resistance to 0, except that
     * SWASHBUCKLER's toughness is 0.5.
     */
    public static final class_6880<class_1741> MERCENARY_LEATHER = register(
            "mercenary_leather",
            Map.of(
                    class_1738.class_8051.field_41934, 2,
                    class_1738.class_8051.field_41935, 5,
                    class_1738.class_8051.field_41936, 4,
                    class_1738.class_8051.field_41937, 2
            ),
            16,
            class_3417.field_14581,
            0.0f,
            0.0f,
            () -> class_1856.method_8091(class_1802.field_8745)
    );

    public static final class_6880<class_1741> SWASHBUCKLER = register(
            "swashbuckler",
            Map.of(
                    class_1738.class_8051.field_41934, 2,
                    class_1738.class_8051.field_41935, 6,
                    class_1738.class_8051.field_41936, 5,
                    class_1738.class_8051.field_41937, 2
            ),
            20,
            class_3417.field_14581,
            0.5f,
            0.0f,
            () -> class_1856.method_8091(class_1802.field_8745)
    );

    public static final class_6880<class_1741> BEAST_TRACKER = register(
            "beast_tracker",
            Map.of(
                    class_1738.class_8051.field_41934, 3,
                    class_1738.class_8051.field_41935, 7,
                    class_1738.class_8051.field_41936, 6,
                    class_1738.class_8051.field_41937, 3
            ),
            15,
            class_3417.field_14581,
            1.5f,
            0.15f,
            () -> class_1856.method_8091(ModItems.MINOTAUR_HIDE)
    );

    public static final class_6880<class_1741> DRAGONITE = register(
            "dragonite",
            Map.of(
                    class_1738.class_8051.field_41934, 4,
                    class_1738.class_8051.field_41935, 9,
                    class_1738.class_8051.field_41936, 7,
                    class_1738.class_8051.field_41937, 4
            ),
            18,
            class_3417.field_21866,
            3.0f,
            0.25f,
            () -> class_1856.method_8091(ModItems.DRAGON_SCALES)
    );

    public static final class_6880<class_1741> STORM_LORD = register(
            "storm_lord",
            Map.of(
                    class_1738.class_8051.field_41934, 4,
                    class_1738.class_8051.field_41935, 9,
                    class_1738.class_8051.field_41936, 8,
                    class_1738.class_8051.field_41937, 4
            ),
            22,
            class_3417.field_15103,
            3.5f,
            0.2f,
            () -> class_1856.method_8091(ModItems.TOPAZ)
    );

    /**
     * The highest values in the class: defense up to 10, enchantability 25, toughness 4.0 and
     * knockback resistance 0.3.
     */
    public static final class_6880<class_1741> ABYSSAL_WARLORD = register(
            "abyssal_warlord",
            Map.of(
                    class_1738.class_8051.field_41934, 5,
                    class_1738.class_8051.field_41935, 10,
                    class_1738.class_8051.field_41936, 8,
                    class_1738.class_8051.field_41937, 4
            ),
            25,
            class_3417.field_21866,
            4.0f,
            0.3f,
            () -> class_1856.method_8091(ModItems.SHARD_SOUL)
    );

    /**
     * Compares with ==, which matches only the exact holders stored in the static fields above.
     * Any other holder keeps the default multiplier of 50. DRAGONITE, for example, selects 95,
     * which is then passed to type.method_56690.
     */
    public static int getDurability(class_6880<class_1741> material, class_1738.class_8051 type) {
        int multiplier = 50;
        if (material == MERCENARY_LEATHER) multiplier = 30;
        else if (material == SWASHBUCKLER) multiplier = 45;
        else if (material == STEEL) multiplier = 55;
        else if (material == BEAST_TRACKER) multiplier = 65;
        else if (material == HEAVY_STEEL) multiplier = 75;
        else if (material == DRAGONITE) multiplier = 95;
        else if (material == STORM_LORD) multiplier = 105;
        else if (material == ABYSSAL_WARLORD) multiplier = 120;
        return type.method_56690(multiplier);
    }

    /**
     * Builds one class_1741 from the arguments and registers it in class_7923.field_48976. The
     * registry key and the single texture layer share the id "feudalrights:<id>".
     */
    private static class_6880<class_1741> register(String id, Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound, float toughness, float knockbackResistance, Supplier<class_1856> repairIngredient) {
        List<class_1741.class_9196> layers = List.of(new class_1741.class_9196(class_2960.method_60655("feudalrights", id)));
        class_1741 material = new class_1741(defense, enchantability, equipSound, repairIngredient, layers, toughness, knockbackResistance);
        return class_2378.method_47985(class_7923.field_48976, class_2960.method_60655("feudalrights", id), material);
    }
}
