// Stand-in for Minecraft's BlockTags (class_3481): only what this mod calls.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = class_6862.<class_2248>method_40092(null, class_2960.method_60656("logs")).add(class_2246.field_10511).add(class_2246.field_10307).add(class_2246.field_10366).add(class_2246.field_10037).add(class_2246.field_10155).add(class_2246.field_10436).add(class_2246.field_10306).add(class_2246.field_10303).add(class_2246.field_10254).add(class_2246.field_10533).add(class_2246.field_9999).add(class_2246.field_10622).add(class_2246.field_10010).add(class_2246.field_10178).add(class_2246.field_10244).add(class_2246.field_37545).add(class_2246.field_37549).add(class_2246.field_37548).add(class_2246.field_42729).add(class_2246.field_42733).add(class_2246.field_42732); // logs
    public static final class_6862<class_2248> field_15503 = class_6862.method_40092(null, class_2960.method_60656("field_15503"));
    public static final class_6862<class_2248> field_20338 = class_6862.method_40092(null, class_2960.method_60656("field_20338"));
    public static final class_6862<class_2248> field_23062 = class_6862.method_40092(null, class_2960.method_60656("gold_ores"));
    public static final class_6862<class_2248> field_28988 = class_6862.<class_2248>method_40092(null, class_2960.method_60656("iron_ores")).add(class_2246.field_10212).add(class_2246.field_29027); // iron ores
    public static final class_6862<class_2248> field_28989 = class_6862.method_40092(null, class_2960.method_60656("diamond_ores"));
    public static final class_6862<class_2248> field_29193 = class_6862.method_40092(null, class_2960.method_60656("coal_ores"));
    public static final class_6862<class_2248> field_29195 = class_6862.method_40092(null, class_2960.method_60656("copper_ores"));
    public static final class_6862<class_2248> field_29822 = class_6862.<class_2248>method_40092(null, class_2960.method_60656("field_29822")).add(class_2246.field_10566).add(class_2246.field_10219); // dirt: dirt and grass
    public static final class_6862<class_2248> field_33715 = class_6862.<class_2248>method_40092(null, class_2960.method_60656("field_33715")).add(class_2246.field_10340).add(class_2246.field_10212).add(class_2246.field_29027); // pickaxe-mineable: stone and the iron ores
    protected class_3481() {}
}
