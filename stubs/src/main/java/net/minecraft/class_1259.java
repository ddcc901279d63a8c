// Stand-in for Minecraft's BossBar (class_1259): only what this mod calls.
package net.minecraft;

public abstract class class_1259 {
    protected class_2561 name;
    protected float percent = 1.0f;
    protected class_1259() {}
    /**
     * Keeps only the name; the game also stores id, color and style.
     */
    public class_1259(java.util.UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) { this.name = name; }
    public void method_5408(float f) { percent = f; } // setPercent
    public void method_5413(class_2561 text) { name = text; } // setName

    public enum class_1260 {
        field_5782, field_5784;
    }

    public enum class_1261 {
        field_5791, field_5795;
    }
}
