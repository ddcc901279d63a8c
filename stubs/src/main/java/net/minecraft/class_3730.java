// Stand-in for Minecraft's SpawnReason (class_3730): only what this mod calls.
package net.minecraft;

public enum class_3730 {
    field_16467, field_16462, field_16469; // EVENT, COMMAND, SPAWNER
}
