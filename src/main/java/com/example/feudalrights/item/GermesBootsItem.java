package com.example.feudalrights.item;

import com.example.feudalrights.client.render.GermesBootsRenderer;

import java.util.function.Consumer;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_572;
import net.minecraft.class_6880;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Germes Boots - boots that grant a status effect and prevent fall damage while worn.
 * 
 * The model is rendered through GeckoLib.
 */
public class GermesBootsItem extends class_1738 implements GeoItem {
    
    /**
     * One animation cache per item instance, shared by every stack of this item.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public GermesBootsItem(class_6880<class_1741> material, class_1792.class_1793 settings) {
        super(material, class_1738.class_8051.field_41937, settings);
    }
    
    /**
     * While the boots are worn, keeps the effect active and resets fall distance.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Runs only on the server and only for players; other entities wearing the boots get
        // nothing.
        if (!world.field_9236 && entity instanceof class_1657 player) {
            // Check if wearing the boots
            if (player.method_6118(class_1304.field_6166) == stack) {
                // Short effect refreshed every tick; fall distance reset prevents fall damage
                player.method_6092(new class_1293(
                        class_1294.field_5904,
                        20, 1, false, false, false
                ));
                // Zeroing fall distance every tick means landing never accumulates fall damage.
                player.field_6017 = 0.0F;
            }
        }
    }
    
    // GeckoLib Renderer - provides the custom renderer for the boots model
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private GermesBootsRenderer renderer;

            @Override
            public <T extends class_1309> class_572<?>
                    getGeoArmorRenderer(T livingEntity, class_1799 itemStack, class_1304 equipmentSlot,
                                        class_572<T> original) {
                // Renderer is created lazily on first request and then reused.
                if (renderer == null) {
                    renderer = new GermesBootsRenderer();
                }
                return renderer;
            }
        });
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Boots don't have animation controllers
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    
}
