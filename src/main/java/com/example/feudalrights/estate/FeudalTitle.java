/*
 * Fixed ranks of the feudal hierarchy, each with an id, names, a chat color, a direct-vassal count
 * and a tier from 0 to 5. EstateManager.getFeudalTitle chooses the rank; this type only turns it
 * into display text.
 */
package com.example.feudalrights.estate;

import net.minecraft.class_2561;

/**
 * Узнаваемые феодальные титулы, которые автоматически назначаются игрокам,
 * в зависимости от их иерархии.
 */
public enum FeudalTitle {
    /**
     * minVassals matches the direct-vassal thresholds in EstateManager's title and king checks;
     * tier rises with rank.
     */
    PEASANT("peasant", "Смерд", "Peasant", "§7", 0, 0),
    KNIGHT("knight", "Рыцарь", "Knight", "§f", 0, 1),
    BARON("baron", "Барон", "Baron", "§a", 1, 2),
    COUNT("count", "Граф", "Count", "§9", 2, 3),
    DUKE("duke", "Герцог", "Duke", "§5", 4, 4),
    KING("king", "Король", "King", "§6§l", 6, 5),

    ;

    private final String id;
    private final String nameRu;
    private final String nameEn;
    private final String colorCode;
    private final int minVassals;
    private final int tier;

    FeudalTitle(String id, String nameRu, String nameEn, String colorCode, int minVassals, int tier) {
        this.id = id;
        this.nameRu = nameRu;
        this.nameEn = nameEn;
        this.colorCode = colorCode;
        this.minVassals = minVassals;
        this.tier = tier;
    }

    public String getId() {
        return id;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getColorCode() {
        return colorCode;
    }

    public int getMinVassals() {
        return minVassals;
    }

    public int getTier() {
        return tier;
    }

    /**
     * A translatable text keyed by id, e.g. KING gives "title.feudalrights.king".
     */
    public class_2561 getDisplayName() {
        return class_2561.method_43471("title.feudalrights." + id);
    }

    /**
     * The color code opens the bracketed name and §r resets formatting so the text after the
     * prefix is unaffected.
     */
    public String getFormattedPrefix() {
        return colorCode + "[" + nameRu + "]§r";
    }

    public String getFormattedPrefixEn() {
        return colorCode + "[" + nameEn + "]§r";
    }

    /**
     * Returns description text only; nothing here applies the listed effects.
     */
    public String getPrivilegeDescription() {
        return switch (this) {
            case PEASANT ->
                "§7Свободный житель без собственных земель.";
            case KNIGHT ->
                "§fВладелец поместья. Имеет право присягнуть сеньору.";
            case BARON ->
                "§a+5% к ресурсам поместья. Право чеканить вассальные договоры.";
            case COUNT ->
                "§9+10% к стабильности владения. -20% к стоимости найма стражи.";
            case DUKE -> "§5-30% распада стабильности вассалов. Право на созыв ополчения.";
            case KING ->
                "§6Королевская казна, указы Короны, аура верховной власти.";
        };
    }
}
