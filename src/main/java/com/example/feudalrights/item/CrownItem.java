/*
 * Head armor that, while worn, pulses once a second on the server: other players within 20 blocks
 * who are not at war with the wearer get two short effects, and the wearer gets a longer one. Each
 * effect outlasts the pulse interval, so buffs stay continuous while players remain in range and
 * lapse shortly after they leave. Rendering goes through a lazily created GeckoLib renderer, and
 * no animation controllers are registered. The tooltip adds two fixed description lines.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.client.render.CrownRenderer;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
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
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_572;
import net.minecraft.class_6880;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CrownItem extends class_1738 implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CrownItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private CrownRenderer renderer;
            @Override
            public <T extends class_1309> class_572<?> getGeoArmorRenderer(T livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<T> original) {
                // The renderer is created on first request and reused by this provider for all
                // wearers.
                if (renderer == null) renderer = new CrownRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Buffs and war checks rely on server state, so the client run of the tick does nothing.
        if (world.field_9236) return;

        if (entity instanceof class_1657 king) {
            class_1799 equippedHead = king.method_6118(class_1304.field_6169);
            // Identity check: the hook runs for the crown anywhere in the inventory, but only the
            // exact stack in the head slot continues.
            if (equippedHead != stack) return;

            // Gates the pulse to once every 20 ticks of the wearer's age, about once per second.
            if (king.field_6012 % 20 == 0) {
                if (world instanceof class_3218 serverWorld) {
                    EstateManager.getServerState(serverWorld);

                    // The wearer's block position becomes a one-block box grown by 20 in every
                    // direction, a 41-block cube; the filter drops the wearer, so only other
                    // players are subjects.
                    List<class_1657> nearbyPlayers = world.method_8390(class_1657.class,
                            new class_238(king.method_24515()).method_1014(20.0),
                            p -> p != king
                    );

                    for (class_1657 subject : nearbyPlayers) {
                        // Players at war with the wearer get no buffs
                        if (!WarManager.getServerState(serverWorld).isAtWar(serverWorld, king.method_5667(), subject.method_5667())) {
                            // Each effect lasts 40 ticks and is renewed every 20, so a subject who
                            // leaves range keeps it for at most 40 more ticks, and one who becomes
                            // an enemy stops being renewed at the next pulse.
                            subject.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false));
                            subject.method_6092(new class_1293(class_1294.field_5910, 40, 0, false, false));
                        }
                    }

                    // The wearer receives a separate 60-tick effect, also renewed every pulse, so its
                    // countdown always passes a healing tick before the next renewal.
                    king.method_6092(new class_1293(class_1294.field_5924, 60, 0, false, false));
                }
            }
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.crown.desc1").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.crown.desc2").method_27692(class_124.field_1054));
    }
}
