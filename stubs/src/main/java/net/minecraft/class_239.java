// Stand-in for Minecraft's HitResult (class_239): only what this mod calls.
package net.minecraft;

public abstract class class_239 {
    protected class_239() {}
    /**
     * Both getters give null here; the game's hit result reports its type and position.
     */
    public class_239.class_240 method_17783() { return null; } // getType
    public class_243 method_17784() { return null; } // getPos

    public enum class_240 {
        field_1333, field_1332, field_1331;
    }
}
