/*
 * Declares a mixin targeting class_3222 that adds no members or injections.
 */
package com.example.feudalrights.mixin;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3222.class)
public class InteractionProtectionMixin {
}
