// Stand-in for Minecraft's BlockWithEntity (class_2237): only what this mod calls.
package net.minecraft;

public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237() {}
    public class_2237(class_4970.class_2251 settings) {}
    public class_5558 method_31618(class_2591 blockEntityType, class_2591 blockEntityType2, class_5558 blockEntityTicker) { return null; } // validateTicker
}
