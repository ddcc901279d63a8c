/*
 * Enumerates five court offices. Each carries a lowercase id, Russian and English names, a §
 * colour code, a ready-made bracketed prefix and a Russian description string. getDisplayName
 * joins the colour code and the Russian name into a literal text, and fromId resolves typed input
 * back to a constant.
 */
package com.example.feudalrights.estate;

import net.minecraft.class_2561;

public enum CourtRole {
    // Военные/Казначейство:
    MARSHAL("marshal", "Маршал", "Grand Marshal", "§c", "§c[Маршал]§r", 
        "Верховный главнокомандующий войсками. Усиливает стражников (+20% HP, +2 к атаке) и повышает мощь осадных орудий (+25% к разрушению стен)."),
    
    TREASURER("treasurer", "Казначей", "High Treasurer", "§6", "§6[Казначей]§r", 
        "Хранитель казны. Снижает стоимость суточного содержания владений державы на 20%, дает шанс получить бонусную монету при чеканке."),
    
    // Дипломатия/Тайные:
    CHANCELLOR("chancellor", "Канцлер", "Grand Chancellor", "§9", "§9[Канцлер]§r", 
        "Глава тайного совета и дипломатии. Ускоряет приток влияния державы (+2 очка в час) и дает бонус к чести за подписание пактов."),
    
    SPYMASTER("spymaster", "Магистр тайн", "Spymaster", "§8", "§8[Магистр тайн]§r", 
        "Глава тайной канцелярии. Предупреждает о вторжении чужаков в земли, вдвое снижает шанс взлома замков сундуков и ломает отмычки воров."),
    
    CHAPLAIN("chaplain", "Верховный Капеллан", "High Chaplain", "§e", "§e[Капеллан]§r", 
        "Духовный пастырь короны. Молитвы у Святыни дают +50% благословения, стабильность защищена от падения, а подданные получают Регенерацию I.");

    /**
     * id is the lowercase key that fromId compares against, alongside the constant's name.
     */
    private final String id;
    private final String nameRu;
    private final String nameEn;
    private final String colorCode;
    /**
     * Every stored prefix ends in §r, so text following the prefix returns to default formatting.
     */
    private final String formattedPrefix;
    private final String description;

    CourtRole(String id, String nameRu, String nameEn, String colorCode, String formattedPrefix, String description) {
        this.id = id;
        this.nameRu = nameRu;
        this.nameEn = nameEn;
        this.colorCode = colorCode;
        this.formattedPrefix = formattedPrefix;
        this.description = description;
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

    public String getFormattedPrefix() {
        return formattedPrefix;
    }

    public String getDescription() {
        return description;
    }

    public class_2561 getDisplayName() {
        // Uses only colorCode and nameRu, so the English name never appears here; MARSHAL yields
        // "§cМаршал".
        return class_2561.method_43470(colorCode + nameRu);
    }

    public static CourtRole fromId(String id) {
        if (id == null) return null;
        for (CourtRole role : values()) {
            // Matching ignores case and accepts either the id or the constant name, so "spymaster"
            // and "SPYMASTER" both return SPYMASTER. Null or unrecognised input returns null
            // instead of throwing.
            if (role.id.equalsIgnoreCase(id) || role.name().equalsIgnoreCase(id)) {
                return role;
            }
        }
        return null;
    }
}
