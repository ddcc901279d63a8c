// Stand-in for Minecraft's MobSpawnerBlockEntity (class_2636): only what this mod calls.
package net.minecraft;

public class class_2636 extends class_2586 implements class_8959 {
    protected class_2636() {}
    public class_1917 method_11390() { return null; } // getLogic
}
