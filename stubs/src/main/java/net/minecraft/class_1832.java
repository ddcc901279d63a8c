// Stand-in for Minecraft's ToolMaterial (class_1832): only what this mod calls.
package net.minecraft;

public interface class_1832 {
    default float method_8028() { return 0.0F; } // getAttackDamage
}
