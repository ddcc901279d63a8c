// Stand-in for Minecraft's BlockTags (class_3481): only what this mod calls.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = class_6862.method_40092(null, class_2960.method_60656("field_15475"));
    public static final class_6862<class_2248> field_15503 = class_6862.method_40092(null, class_2960.method_60656("field_15503"));
    public static final class_6862<class_2248> field_20338 = class_6862.method_40092(null, class_2960.method_60656("field_20338"));
    public static final class_6862<class_2248> field_23062 = class_6862.method_40092(null, class_2960.method_60656("field_23062"));
    public static final class_6862<class_2248> field_28988 = class_6862.method_40092(null, class_2960.method_60656("field_28988"));
    public static final class_6862<class_2248> field_28989 = class_6862.method_40092(null, class_2960.method_60656("field_28989"));
    public static final class_6862<class_2248> field_29193 = class_6862.method_40092(null, class_2960.method_60656("field_29193"));
    public static final class_6862<class_2248> field_29195 = class_6862.method_40092(null, class_2960.method_60656("field_29195"));
    public static final class_6862<class_2248> field_29822 = class_6862.method_40092(null, class_2960.method_60656("field_29822"));
    public static final class_6862<class_2248> field_33715 = class_6862.<class_2248>method_40092(null, class_2960.method_60656("field_33715")).add(class_2246.field_10340).add(class_2246.field_10212).add(class_2246.field_29027); // pickaxe-mineable: stone and the iron ores
    protected class_3481() {}
}
