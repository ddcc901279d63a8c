/*
 * Changes first-person item rendering at two points of the same method: on entry, the swing
 * progress argument is zeroed when the combat renderer takes over that arm, and just before the
 * item is drawn the combat renderer gets the matrix stack to pose it.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.client.render.FirstPersonCombatRenderer;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * First-person held items: the mod's combat renderer replaces the vanilla swing of the weapons it
 * animates and poses each item just before it is drawn.
 */
@Mixin(class_759.class)
public class HeldItemRendererMixin {
    @ModifyVariable(method = "renderFirstPersonItem", at = @At("HEAD"), argsOnly = true, ordinal = 2)
    private float feudalrights$cancelVanillaSwing(float swingProgress, class_742 player, float tickDelta, float pitch, class_1268 hand) {
        // The main hand is drawn on the player's main arm and the off hand on the opposite arm, so
        // a left-handed player's main hand maps to the left arm.
        class_1306 arm = hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928();
        // Zero progress makes the vanilla code draw the item at rest.
        return FirstPersonCombatRenderer.shouldCancelVanillaSwing(player, arm) ? 0.0F : swingProgress;
    }

    /**
     * Runs at the renderItem call, so whatever the combat renderer does to the matrices shapes the
     * drawn item.
     */
    @Inject(method = "renderFirstPersonItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/item/HeldItemRenderer;renderItem(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/render/model/json/ModelTransformationMode;ZLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V"))
    private void feudalrights$renderCombatItem(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress,
                                               class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        FirstPersonCombatRenderer.renderCombatItem(player, hand, item, tickDelta, swingProgress, equipProgress, matrices);
    }
}
