// Stand-in for Minecraft's EntityModelLayers (class_5602): only what this mod calls.
package net.minecraft;

public class class_5602 {
    public static class_5601 field_27579; // PLAYER_INNER_ARMOR
    public static class_5601 field_27580; // PLAYER_OUTER_ARMOR
    public static final class_5601 field_27550 = null;
    public static final class_5601 field_27577 = null;
    protected class_5602() {}
}
