// Stand-in for Minecraft's MobSpawnerBlockEntity (class_2636): only what this mod calls.
package net.minecraft;

public class class_2636 extends class_2586 implements class_8959 {
    private final class_1917 logic = new class_1917() {};
    protected class_2636() {}
    public class_2636(class_2338 pos, class_2680 state) { super(null, pos, state); }
    public class_1917 method_11390() { return logic; } // getLogic
    public void method_46408(class_1299 entityType, class_5819 random) { logic.method_8274(entityType, field_11863, random, field_11867); } // setEntityType
}
