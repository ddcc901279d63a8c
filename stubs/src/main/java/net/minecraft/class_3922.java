// Stand-in for Minecraft's CampfireBlock (class_3922): only what this mod calls.
package net.minecraft;

public class class_3922 extends class_2237 {
    public static class_2746 field_17352 = class_2746.method_11825("lit"); // LIT
    protected class_3922() {}
    public class_3922(class_4970.class_2251 settings) { super(settings); }
    /**
     * Only lit; the game's campfire also has signal fire, waterlogged and facing.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_17352); } // appendProperties
}
