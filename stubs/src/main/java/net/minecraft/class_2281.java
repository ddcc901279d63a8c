// Stand-in for Minecraft's ChestBlock (class_2281): only what this mod calls.
package net.minecraft;

public class class_2281 extends class_2237 {
    protected class_2281() {}
    public class_2281(class_4970.class_2251 settings) { super(settings); }
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); } // createBlockEntity
}
