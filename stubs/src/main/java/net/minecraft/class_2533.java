// Stand-in for Minecraft's TrapdoorBlock (class_2533): only what this mod calls.
package net.minecraft;

public class class_2533 extends class_2248 {
    public static class_2746 field_11631 = class_2741.field_12537; // OPEN
    protected class_2533() {}
    public class_2533(class_4970.class_2251 settings) { super(settings); }
    /**
     * Only OPEN here; Minecraft also adds facing, half, powered and waterlogged.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11631); } // appendProperties
}
