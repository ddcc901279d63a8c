// Stand-in for Minecraft's FluidTags (class_3486): only what this mod calls.
package net.minecraft;

public final class class_3486 {
    public static final class_6862<Object> field_15517 = null;
    protected class_3486() {}
}
