// Stand-in for Minecraft's ItemTags (class_3489): only what this mod calls.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15537 = class_6862.method_40092(null, class_2960.method_60656("field_15537"));
    public static final class_6862<class_1792> field_15539 = class_6862.method_40092(null, class_2960.method_60656("field_15539"));
    public static final class_6862<class_1792> field_15544 = class_6862.method_40092(null, class_2960.method_60656("field_15544"));
    public static final class_6862<class_1792> field_42612 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("axes")).add(class_1802.field_8475); // axes
    public static final class_6862<class_1792> field_42613 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("hoes")).add(class_1802.field_8609); // hoes
    public static final class_6862<class_1792> field_42614 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("pickaxes")).add(class_1802.field_8403); // pickaxes
    protected class_3489() {}
}
