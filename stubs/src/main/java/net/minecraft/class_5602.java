// Stand-in for Minecraft's EntityModelLayers (class_5602): only what this mod calls.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27579 = new class_5601(); // PLAYER_INNER_ARMOR
    public static final class_5601 field_27580 = new class_5601(); // PLAYER_OUTER_ARMOR
    public static final class_5601 field_27550 = new class_5601();
    public static final class_5601 field_27577 = new class_5601();
    protected class_5602() {}
}
