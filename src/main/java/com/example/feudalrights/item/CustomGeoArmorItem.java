/*
 * Generic GeckoLib armor piece set up by material, armor type and a model name, whose maximum
 * durability is computed from material and type rather than taken from the caller. Every instance
 * uses the same renderer class, built lazily per provider, and the model name is exposed through a
 * getter. No animation controllers are registered.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.client.render.CustomGeoArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CustomGeoArmorItem extends class_1738 implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final String modelName;

    public CustomGeoArmorItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings, String modelName) {
        // Durability has to be written into the settings before the super call, because the
        // settings are fixed once handed to the parent constructor; any max damage already on the
        // passed settings is replaced.
        super(material, type, settings.method_7895(ModArmorMaterials.getDurability(material, type)));
        this.modelName = modelName;
    }

    public String getModelName() {
        return this.modelName;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private CustomGeoArmorRenderer renderer;
            @Override
            public @Nullable <T extends class_1309> class_572<?> getGeoArmorRenderer(@Nullable T livingEntity, class_1799 itemStack, @Nullable class_1304 equipmentSlot, @Nullable class_572<T> original) {
                // The parameters are not read, so the same renderer is returned for any entity,
                // stack or slot, including null ones.
                if (renderer == null) renderer = new CustomGeoArmorRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
