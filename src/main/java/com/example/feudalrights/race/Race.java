package com.example.feudalrights.race;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * All playable races. The {@code displayName} field holds the English name;
 * use {@link #getDisplayName()} for a translatable text component.
 */
public enum Race {
    /**
     * NONE and FORGED share a colour, as do ELF and DIONA, so colour alone cannot identify a race.
     */
    NONE     ("None",     class_124.field_1080),
    HUMAN    ("Human",    class_124.field_1065),
    ELF      ("Elf",      class_124.field_1060),
    DWARF    ("Dwarf",    class_124.field_1063),
    GOBLIN   ("Goblin",   class_124.field_1077),
    UNATHI   ("Unathi",   class_124.field_1079),
    DIONA    ("Diona",    class_124.field_1060),
    FORGED   ("Forged",   class_124.field_1080),
    LUNARI   ("Lunari",   class_124.field_1078);

    /** English name of the race. */
    public final String  displayName;
    public final class_124 color;

    Race(String displayName, class_124 color) {
        this.displayName = displayName;
        this.color       = color;
    }

    /**
     * Returns a translatable text component for this race's name, keyed
     * {@code race.feudalrights.<name>.name} and coloured with {@link #color}.
     */
    public class_2561 getDisplayName() {
        // The key comes from the constant name, so renaming a constant breaks its translation.
        // Locale.ROOT keeps keys the same under any default locale. GOBLIN gives
        // "race.feudalrights.goblin.name".
        return class_2561.method_43471("race.feudalrights." + name().toLowerCase(Locale.ROOT) + ".name")
                   .method_27692(color);
    }
}
