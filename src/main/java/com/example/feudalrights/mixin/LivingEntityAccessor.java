/*
 * Exposes the jumping field of class_1309 through a getter, isJumping, that Mixin generates.
 */
package com.example.feudalrights.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1309.class)
public interface LivingEntityAccessor {
    @Accessor("jumping")
    boolean isJumping();
}
