// Stand-in for Minecraft's HeldItemRenderer (class_759): only what this mod calls.
package net.minecraft;

public class class_759 {
    protected class_759() {}
    /** The position matrix the last item was drawn with, which a frame's check reads. */
    public org.joml.Matrix4f drawn;
    /** As the game does: a held item (an empty hand draws the arm) is drawn for its arm between a push and a pop; the game's own equip and swing offsets are not rebuilt. */
    public void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) { // renderFirstPersonItem
        boolean left = (hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928()) == class_1306.field_6182;
        matrices.method_22903();
        if (!item.method_7960()) method_3233(player, item, left ? class_811.field_4321 : class_811.field_4322, left, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) { drawn = new org.joml.Matrix4f(matrices.method_23760().method_23761()); } // renderItem
}
