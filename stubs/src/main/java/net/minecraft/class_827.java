// Stand-in for Minecraft's BlockEntityRenderer (class_827): only what this mod calls.
package net.minecraft;

public interface class_827<T extends class_2586> {
    default void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {} // render
}
