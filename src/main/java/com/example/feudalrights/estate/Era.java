/*
 * Lists the eras in progression order, each with an influence cost, a revelations cost, a
 * translation key and a display color. Both costs rise with every constant, from zero for
 * STONE_AGE to 50000 influence and 200 revelations for END_AGE. Progression follows declaration
 * order because next() steps by ordinal.
 */
package com.example.feudalrights.estate;

import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Eras of history. Each era requires influence and revelations to reach.
 */
public enum Era {
    // ── Ancient World ──
    STONE_AGE(0, 0, "era.feudalrights.stone_age", class_124.field_1080),
    AGRICULTURE(50, 1, "era.feudalrights.agriculture", class_124.field_1060),
    MASONRY(150, 2, "era.feudalrights.masonry", class_124.field_1063),
    BRONZE_AGE(300, 3, "era.feudalrights.bronze_age", class_124.field_1065),
    
    // ── Classical / Medieval ──
    IRON_AGE(600, 5, "era.feudalrights.iron_age", class_124.field_1068),
    NAVAL_AGE(1000, 7, "era.feudalrights.naval_age", class_124.field_1075),
    MERCANTILISM(1500, 10, "era.feudalrights.mercantilism", class_124.field_1054),
    FEUDALISM(2500, 15, "era.feudalrights.feudalism", class_124.field_1064),
    
    // ── Advanced ──
    ALCHEMY(3500, 20, "era.feudalrights.alchemy", class_124.field_1076),
    INFERNAL_AGE(5000, 25, "era.feudalrights.infernal_age", class_124.field_1061),
    ENGINEERING(7000, 30, "era.feudalrights.engineering", class_124.field_1079),
    STEEL_AGE(10000, 40, "era.feudalrights.steel_age", class_124.field_1078),
    
    // ── Endgame / Late ──
    ARCANE_AGE(15000, 50, "era.feudalrights.arcane_age", class_124.field_1062),
    INDUSTRIAL_AGE(20000, 75, "era.feudalrights.industrial_age", class_124.field_1063),
    ENLIGHTENMENT(30000, 100, "era.feudalrights.enlightenment", class_124.field_1068),
    END_AGE(50000, 200, "era.feudalrights.end_age", class_124.field_1074);

    /**
     * For example, FEUDALISM costs 2500 influence and 15 revelations.
     */
    public final int influenceCost;
    public final int revelationsCost;
    public final String translationKey;
    public final class_124 color;

    Era(int influence, int revelations, String translationKey, class_124 color) {
        this.influenceCost = influence;
        this.revelationsCost = revelations;
        this.translationKey = translationKey;
        this.color = color;
    }

    /**
     * Builds text from translationKey and styles it with the era's color.
     */
    public class_2561 getDisplayName() {
        return class_2561.method_43471(translationKey).method_27692(color);
    }

    /** Get the next era in order, or this era if already at the final one */
    public Era next() {
        // Steps by ordinal, so reordering the constants changes the progression. STONE_AGE.next()
        // is AGRICULTURE, and END_AGE.next() returns END_AGE.
        int idx = this.ordinal() + 1;
        if (idx >= Era.values().length) return this; // Cap at final era
        return Era.values()[idx];
    }
}
