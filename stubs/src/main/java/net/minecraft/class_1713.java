// Stand-in for Minecraft's SlotActionType (class_1713): only what this mod calls.
package net.minecraft;

public enum class_1713 {
    /**
     * Only two of the game's seven action types.
     */
    field_7790, field_7794;

}
