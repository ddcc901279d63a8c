/*
 * Registers five sound events under "feudalrights" identifiers through registerSound, the first
 * time the class is initialized; the empty registerModSounds triggers that.
 */
package com.example.feudalrights.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    
    public static final class_3414 GHOSTLY_BREATH = registerSound("ghostly_breath");
    public static final class_3414 GHOSTLY_WHISPER = registerSound("ghostly_whisper");
    public static final class_3414 KNOCK_KNOCK = registerSound("knock_knock");
    public static final class_3414 THE_SCARECROW = registerSound("the_scarecrow");
    public static final class_3414 WEREWOLF = registerSound("werewolf");

    /**
     * One identifier serves both as the registry key and as the argument to
     * class_3414.method_47908, so the two always match.
     */
    private static class_3414 registerSound(String name) {
        class_2960 id = class_2960.method_60655("feudalrights", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void registerModSounds() {
    }
    
}
