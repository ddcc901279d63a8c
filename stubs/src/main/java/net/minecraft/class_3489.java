// Stand-in for Minecraft's ItemTags (class_3489): only what this mod calls.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15537 = class_6862.method_40092(null, class_2960.method_60656("field_15537"));
    /**
     * This tag holds only the items added here, unlike Minecraft, where tags are filled from data
     * packs and hold more entries.
     */
    public static final class_6862<class_1792> field_15539 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("logs")).add(class_1802.field_8583).add(class_1802.field_8684).add(class_1802.field_8170).add(class_1802.field_8125).add(class_1802.field_8820).add(class_1802.field_8652).add(class_1802.field_37512).add(class_1802.field_42692); // logs
    public static final class_6862<class_1792> field_15544 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("wool")).add(class_1802.field_19044).add(class_1802.field_19051); // wool
    public static final class_6862<class_1792> field_42612 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("axes")).add(class_1802.field_8475).add(class_1802.field_22025); // axes
    public static final class_6862<class_1792> field_42613 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("hoes")).add(class_1802.field_8609); // hoes
    public static final class_6862<class_1792> field_42614 = class_6862.<class_1792>method_40092(null, class_2960.method_60656("pickaxes")).add(class_1802.field_8647).add(class_1802.field_8387).add(class_1802.field_8335).add(class_1802.field_8403).add(class_1802.field_8377).add(class_1802.field_22024); // pickaxes
    protected class_3489() {}
}
