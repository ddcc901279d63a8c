// Stand-in for Minecraft's DispenserBlock (class_2315): only what this mod calls.
package net.minecraft;

public class class_2315 extends class_2237 {
    public static class_2753 field_10918 = class_2753.method_11844("facing", class_2350.values()); // FACING
    protected class_2315() {}
    public class_2315(class_4970.class_2251 settings) { super(settings); }
    /**
     * Only facing here; the game's dispenser also has a triggered property.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10918); } // appendProperties
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2601(pos, state); } // createBlockEntity
}
