/*
 * Makes a held item that, on use, spends mana unless method_7337 or a magic level of at least 10
 * waives it. It then launches a projectile along the user's look direction, plays a sound, grants
 * one magic XP and starts a short cooldown. All of that runs only on the server: SkillManager
 * supplies the level and the XP store, and ManaManager takes the cost. The item also registers one
 * GeckoLib animation controller that always loops idle, and creates a WandRenderer lazily for
 * drawing.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.client.render.WandRenderer;
import com.example.feudalrights.skills.ManaManager;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1677;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_756;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WandItem extends class_1792 implements GeoItem {
    /**
     * One animation cache per item instance, created with this item as its animatable and handed
     * to GeckoLib by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WandItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Ignores the animation state and always requests the looping idle animation, so the wand
     * never plays any other animation.
     */
    private PlayState predicate(AnimationState<WandItem> event) {
        event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private WandRenderer renderer;
            @Nullable
            @Override
            public class_756 getGeoItemRenderer() {
                // Built on the first request and reused afterwards, so each provider creates at
                // most one WandRenderer.
                if (renderer == null) renderer = new WandRenderer();
                return renderer;
            }
        });
    }

    /**
     * Returns a pass result on the client and a success or fail result from the server, which is
     * where every cost and effect is applied.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            SkillManager skills = SkillManager.getServerState((class_3218) world);
            int magicLvl = skills.getLevel(user.method_5667(), "magic");
            
            // --- MANA & FREE CASTING ---
            boolean freeCast = magicLvl >= 10;
            float manaCost = 8.0f;
            
            // The short-circuit order matters: ManaManager.consume is reached only when
            // method_7337 is false and the level is below 10, so mana is never taken for a free
            // cast. A user that is not a class_3222 and has neither waiver gets hasMana false.
            boolean hasMana = user.method_7337() || freeCast || (user instanceof class_3222 sp && ManaManager.consume(sp, manaCost));

            if (hasMana) {
                // --- FIREBALL PROJECTILE ---
                class_243 look = user.method_5720();
                // The normalized look vector sets the starting direction, and method_24919 then
                // sets the velocity from the user's pitch and yaw, using 1.5 and 1.0 as its last
                // two factors.
                class_1677 fireball = new class_1677(world, user, look.method_1029());
                fireball.method_5814(user.method_23317(), user.method_23320() - 0.1, user.method_23321()); // Slightly below eye level
                fireball.method_24919(user, user.method_36455(), user.method_36454(), 0.0f, 1.5f, 1.0f);
                world.method_8649(fireball);
                // The sound is looked up by id in the registry and played at the user's position
                // with pitch 2.0.
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.blaze.shoot")),
                        class_3419.field_15248, 1.0f, 2.0f);
                
                // Only successful casts grant XP, one point each, and that includes free casts and
                // method_7337 casts.
                skills.addXP(user.method_5667(), "magic", 1);

                // --- COOLDOWN ---
                user.method_7357().method_7906(this, 10); 
                // Increments the class_3468.field_15372 statistic for this item, just after the
                // 10-tick cooldown is set on the item for this user.
                user.method_7259(class_3468.field_15372.method_14956(this));
                return class_1271.method_29237(stack, true);
            } else {
                // Without mana, the user gets a translated message (the true flag sends it to the
                // action bar) and a low sound at pitch 0.5, and no cooldown or XP is applied.
                user.method_7353(class_2561.method_43471("message.feudalrights.magic.no_mana"), true);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:block.enchantment_table.use")),
                        class_3419.field_15248, 1.0f, 0.5f);
                return class_1271.method_22431(stack);
            }
        }
        // The client returns without acting and leaves the outcome to the server.
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Three translated lines with fixed keys: the first is styled class_124.field_1065 and the
        // other two class_124.field_1080.
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.wand.desc1").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.wand.desc2").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.wand.desc3").method_27692(class_124.field_1080));
    }
}
