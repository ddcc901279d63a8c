// Stand-in for Minecraft's ItemRenderer (class_918): only what this mod calls.
package net.minecraft;

public class class_918 {
    public class_918() {  }
    public void method_23177(class_1309 livingEntity, class_1799 itemStack, class_811 modelTransformationMode, boolean flag, class_4587 matrixStack, class_4597 vertexConsumerProvider, class_1937 world, int i, int i2, int i3) {} // renderItem
    public void method_23178(class_1799 itemStack, class_811 modelTransformationMode, int i, int i2, class_4587 matrixStack, class_4597 vertexConsumerProvider, class_1937 world, int i3) {} // renderItem
}
