/*
 * Defines four crafted-item quality tiers, each with display names, a colour and numeric bonuses,
 * and reads and writes the tier on item stacks. The tier is stored as the enum constant's name
 * under "feudal_quality" in the stack's custom data. getQuality reads it back through fromName,
 * and any missing or unknown value becomes COMMON. applyQuality writes the tier and the crafter's
 * name, raises max damage by the durability multiplier, and rebuilds the attribute modifiers
 * without older quality entries. It also appends a quality lore line, plus a bonus line for
 * non-COMMON tiers. Renaming a constant makes stacks saved under the old name read as COMMON.
 */
package com.example.feudalrights.blacksmith;

import java.util.ArrayList;
import java.util.List;

import com.example.feudalrights.FeudalRightsMod;

import net.minecraft.class_124;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public enum ItemQuality {
    /**
     * Arguments in order: Russian name, English name, formatting, flat damage bonus, flat armor
     * bonus, durability multiplier, stamina discount fraction. COMMON's multiplier of 1.0 skips
     * durability scaling.
     */
    COMMON("Обычное", "Common", class_124.field_1068, 0.0f, 0.0f, 1.0f, 0.0f),
    TEMPERED("Закаленное", "Tempered", class_124.field_1075, 1.0f, 1.0f, 1.1f, 0.1f),
    MASTERWORK("Мастерское", "Masterwork", class_124.field_1065, 2.0f, 2.0f, 1.25f, 0.2f),
    ROYAL_MASTERPIECE("Шедевр королевского кузнеца", "Royal Masterpiece", class_124.field_1076, 3.5f, 3.0f, 1.5f, 0.3f);

    private final String nameRu;
    private final String nameEn;
    private final class_124 formatting;
    private final float damageBonus;
    private final float armorBonus;
    private final float durabilityMult;
    /**
     * Within this file it feeds only the lore percentage; the getter exposes it to other code.
     */
    private final float staminaDiscount;

    ItemQuality(String nameRu, String nameEn, class_124 formatting, float damageBonus, float armorBonus, float durabilityMult, float staminaDiscount) {
        this.nameRu = nameRu;
        this.nameEn = nameEn;
        this.formatting = formatting;
        this.damageBonus = damageBonus;
        this.armorBonus = armorBonus;
        this.durabilityMult = durabilityMult;
        this.staminaDiscount = staminaDiscount;
    }

    public String getNameRu() { return nameRu; }
    public String getNameEn() { return nameEn; }
    public class_124 getFormatting() { return formatting; }
    public float getDamageBonus() { return damageBonus; }
    public float getArmorBonus() { return armorBonus; }
    public float getDurabilityMult() { return durabilityMult; }
    public float getStaminaDiscount() { return staminaDiscount; }

    /**
     * Matches enum constant names case-insensitively, so "masterwork" and "MASTERWORK" both give
     * MASTERWORK. Null or unmatched names give COMMON.
     */
    public static ItemQuality fromName(String name) {
        if (name == null) return COMMON;
        for (ItemQuality q : values()) {
            if (q.name().equalsIgnoreCase(name)) return q;
        }
        return COMMON;
    }

    /**
     * Empty stacks, stacks without custom data, and custom data without the "feudal_quality" key
     * all read as COMMON.
     */
    public static ItemQuality getQuality(class_1799 stack) {
        if (stack.method_7960()) return COMMON;
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp != null && comp.method_57461().method_10545("feudal_quality")) {
            return fromName(comp.method_57461().method_10558("feudal_quality"));
        }
        return COMMON;
    }

    public static void applyQuality(class_1799 stack, ItemQuality quality, String crafterName) {
        if (stack.method_7960() || quality == null) return;

        // 1. Save metadata to Custom Data (NBT)
        class_9279 customData = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = customData.method_57461();
        nbt.method_10582("feudal_quality", quality.name());
        // A null or empty crafter leaves any "feudal_crafter" value already present in the data
        // unchanged.
        if (crafterName != null && !crafterName.isEmpty()) {
            nbt.method_10582("feudal_crafter", crafterName);
        }
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        // 2. Durability scaling
        if (quality.durabilityMult > 1.0f) {
            // Example: a base max of 250 at MASTERWORK gives (int)(250 × 1.25) = 312, because the
            // .5 is truncated. Stacks reporting a max of 0 are left unscaled.
            int baseMax = stack.method_7936();
            if (baseMax > 0) {
                int upgradedMax = (int) (baseMax * quality.durabilityMult);
                stack.method_57379(class_9334.field_50072, upgradedMax);
            }
        }

        // 3. Combat and Armor Attributes
        if (quality != COMMON) {
            class_9285 modifiers = stack.method_57825(
                    class_9334.field_49636,
                    class_9285.field_49326);
            class_9285.class_9286 builder = class_9285.method_57480();

            // Copy existing modifiers but strip out older quality modifiers to prevent duplicates
            for (class_9285.class_9287 entry : modifiers.comp_2393()) {
                // All three ids created below contain "feudal_quality", so re-applying a tier
                // replaces the old quality modifiers instead of stacking them.
                if (!entry.comp_2396().comp_2447().toString().contains("feudal_quality")) {
                    builder.method_57487(entry.comp_2395(), entry.comp_2396(), entry.comp_2397());
                }
            }

            // Apply our new quality attributes
            if (stack.method_7909() instanceof class_1738 armorItem) {
                // The modifier applies only in the slot group matching the armor piece's own slot.
                class_9274 slotGroup = class_9274.method_59524(armorItem.method_7685());
                builder.method_57487(class_5134.field_23724,
                        new class_1322(
                                class_2960.method_60655(FeudalRightsMod.MOD_ID, "feudal_quality_armor"),
                                quality.armorBonus,
                                class_1322.class_1323.field_6328),
                        slotGroup);

                // Add subtle knockback resistance for Royal Masterpiece
                if (quality == ROYAL_MASTERPIECE) {
                    // Only ROYAL_MASTERPIECE armor gains this fixed 0.1 modifier in addition to
                    // the armor bonus.
                    builder.method_57487(class_5134.field_23718,
                            new class_1322(
                                    class_2960.method_60655(FeudalRightsMod.MOD_ID, "feudal_quality_knockback"),
                                    0.1,
                                    class_1322.class_1323.field_6328),
                            slotGroup);
                }
            } else {
                // Weapons, tools, etc. (apply to MAINHAND slot)
                builder.method_57487(class_5134.field_23721,
                        new class_1322(
                                class_2960.method_60655(FeudalRightsMod.MOD_ID, "feudal_quality_damage"),
                                quality.damageBonus,
                                class_1322.class_1323.field_6328),
                        class_9274.field_49217);
            }
            stack.method_57379(class_9334.field_49636, builder.method_57486());
        }

        // 4. Craft Lore and Signature
        class_9290 existingLore = stack.method_57825(class_9334.field_49632, class_9290.field_49340);
        // Copies the existing lore into a mutable list so the new lines are appended after it
        // rather than replacing it.
        List<class_2561> loreList = new ArrayList<>(existingLore.comp_2400());

        // Append quality line
        class_2561 qualityLine = class_2561.method_43470("✦ Качество: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("[" + quality.nameRu + "]").method_27695(quality.formatting, class_124.field_1067));
        loreList.add(qualityLine);

        // Append extra bonuses info if not common
        if (quality != COMMON) {
            // Example: MASTERWORK gives (1.25 − 1) × 100 = 25 and 0.2 × 100 = 20, producing "
            // +25% к прочности, -20% расхода сил".
            int durPercent = (int) ((quality.durabilityMult - 1.0f) * 100);
            int stamPercent = (int) (quality.staminaDiscount * 100);
            String bonusStr = "  +" + durPercent + "% к прочности, -" + stamPercent + "% расхода сил";
            class_2561 bonusLine = class_2561.method_43470(bonusStr).method_27692(class_124.field_1063);
            loreList.add(bonusLine);
        }

        stack.method_57379(class_9334.field_49632, new class_9290(loreList));
    }
}
