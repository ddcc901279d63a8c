// Stand-in for Minecraft's BlockTags (class_3481): only what this mod calls.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = null;
    public static final class_6862<class_2248> field_15503 = null;
    public static final class_6862<class_2248> field_20338 = null;
    public static final class_6862<class_2248> field_23062 = null;
    public static final class_6862<class_2248> field_28988 = null;
    public static final class_6862<class_2248> field_28989 = null;
    public static final class_6862<class_2248> field_29193 = null;
    public static final class_6862<class_2248> field_29195 = null;
    public static final class_6862<class_2248> field_29822 = null;
    public static final class_6862<class_2248> field_33715 = null;
    protected class_3481() {}
}
