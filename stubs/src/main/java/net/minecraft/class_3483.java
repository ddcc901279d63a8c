// Stand-in for Minecraft's EntityTypeTags (class_3483): only what this mod calls.
package net.minecraft;

public final class class_3483 {
    public static final class_6862<class_1299<?>> field_46232 = class_6862.method_40092(null, class_2960.method_60656("undead"));
    protected class_3483() {}
}
