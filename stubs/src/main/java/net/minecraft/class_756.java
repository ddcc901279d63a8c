// Stand-in for Minecraft's BuiltinModelItemRenderer (class_756): only what this mod calls.
package net.minecraft;

public class class_756 {
    protected class_756() {}
    public void method_3166(class_1799 itemStack, class_811 modelTransformationMode, class_4587 matrixStack, class_4597 vertexConsumerProvider, int i, int i2) {} // render
}
