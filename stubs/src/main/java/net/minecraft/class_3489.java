// Stand-in for Minecraft's ItemTags (class_3489): only what this mod calls.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15537 = null;
    public static final class_6862<class_1792> field_15539 = null;
    public static final class_6862<class_1792> field_15544 = null;
    public static final class_6862<class_1792> field_42612 = null;
    public static final class_6862<class_1792> field_42613 = null;
    public static final class_6862<class_1792> field_42614 = null;
    protected class_3489() {}
}
