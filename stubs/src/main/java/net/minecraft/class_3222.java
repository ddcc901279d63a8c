// Stand-in for Minecraft's ServerPlayerEntity (class_3222): only what this mod calls.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 field_13987; // networkHandler
    protected class_3222() {}
    public void method_14251(class_3218 serverWorld, double d, double d2, double d3, float f, float f2) {} // teleport
    public void method_26284(class_5321 registryKey, class_2338 blockPos, float f, boolean flag, boolean flag2) {} // setSpawnPoint
    public class_3218 method_51469() { return null; } // getServerWorld
    public boolean method_7336(class_1934 gameMode) { return false; } // changeGameMode
}
