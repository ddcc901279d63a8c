// Stand-in for Minecraft's StructureType (class_7151): only what this mod calls.
package net.minecraft;

public interface class_7151<S extends class_3195> {
    com.mojang.serialization.MapCodec<S> codec();
}
