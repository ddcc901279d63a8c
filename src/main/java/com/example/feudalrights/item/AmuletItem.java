/*
 * Wearable armor piece that, while worn, gives the wearer a short status effect on a fixed
 * server-side cycle and draws itself through a lazily built GeckoLib renderer. The tick hook runs
 * for the stack wherever the player carries it, so the equipped-slot identity check is what limits
 * the effect to the worn copy. No animation controllers are registered, so the animatable cache
 * holds state for a model that plays no animations.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.client.render.AmuletRenderer;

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

public class AmuletItem extends class_1738 implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AmuletItem(class_6880<class_1741> material, class_1792.class_1793 settings) {
        // The armor type is fixed here rather than taken from the caller, so every amulet occupies
        // the same equipment slot whatever settings are passed in.
        super(material, class_1738.class_8051.field_41935, settings);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Effects are applied only on the logical server; the client run of this tick does
        // nothing.
        if (!world.field_9236 && entity instanceof class_1657 player) {
            // This compares identity, not equality: only the exact stack instance worn in that
            // slot passes, so a second amulet sitting in the inventory is ticked but ignored.
            if (player.method_6118(class_1304.field_6174) == stack) {
                // The player's age counter gates the pulse: every 200 ticks the effect is granted
                // for 100 ticks, so it is active about half the time, for example on from tick 200
                // to 300 and off until 400.
                if (player.field_6012 % 200 == 0) {
                    player.method_6092(new class_1293(class_1294.field_5924, 100, 0, false, false));
                }
            }
        }
    }
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private AmuletRenderer renderer;
            @Override
            public <T extends class_1309> class_572<?> getGeoArmorRenderer(T livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<T> original) {
                // The renderer is built on first request and then reused by this provider for
                // every entity and stack, so one renderer instance serves all wearers.
                if (renderer == null) renderer = new AmuletRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
