// Stand-in for Minecraft's DoorBlock (class_2323): only what this mod calls.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static class_2746 field_10945; // OPEN
    protected class_2323() {}
    public class_2323(class_8177 type, class_4970.class_2251 settings) { super(settings); }
}
