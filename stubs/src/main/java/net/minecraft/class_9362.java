// Stand-in for Minecraft's MaceItem (class_9362): only what this mod calls.
package net.minecraft;

public class class_9362 extends class_1792 {
    protected class_9362() {}
    public class_9362(class_1792.class_1793 settings) { super(settings); }
    /** The main hand's attack damage of 5 and attack speed of -3.4, with no material's bonus. */
    public static class_9285 createAttributeModifiers() { return class_1766.mainHand(5.0, -3.4); }
}
