/*
 * Keeps a store of arrows for a ballista block and, on the server, fires them one at a time at
 * nearby targets. interact either loads the whole held stack into arrowCount or reports the count.
 * tick counts down the cooldown, then looks for a class_1569 or BanditEntity in a box grown by 20
 * around pos and hands it to shoot, which spends one arrow and launches it. Only arrowCount is
 * stored in NBT under "Arrows"; cooldown is not stored, so a newly loaded entity starts at 0 and
 * may fire on its first tick.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BallistaBlockEntity extends class_2586 implements GeoBlockEntity {

    /**
     * Loaded ammunition, with no upper bound; each shot takes one and each load adds a whole
     * stack.
     */
    private int arrowCount = 0;
    /**
     * Ticks left before the next search; 0 means the ballista may fire this tick.
     */
    private int cooldown = 0;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BallistaBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BALLISTA_ENTITY, pos, state);
    }

    /**
     * No controllers are added, so the cache exists but nothing here drives an animation.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * The whole held stack is used in one call: holding 16 matching items raises arrowCount by 16
     * and takes all 16 from the stack.
     */
    public void interact(class_1657 player) {
        class_1799 held = player.method_6047();

        // This is the same item that shoot later uses to build the fired arrow's stack.
        if (held.method_7909() == class_1802.field_8107) {
            int toAdd = held.method_7947();
            arrowCount += toAdd;
            held.method_7934(toAdd);
            player.method_7353(class_2561.method_43469("message.feudalrights.ballista.loaded", arrowCount), true);
            method_5431();
        } else {
            player.method_7353(class_2561.method_43469("message.feudalrights.ballista.count", arrowCount), true);
        }
    }

    /**
     * The cooldown check runs before the ammo check. After a shot sets cooldown to 40, the next 40
     * calls only count it down to 0, and the 41st call searches again.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
            BallistaBlockEntity be) {
        if (world.field_9236)
            return;

        if (be.cooldown > 0) {
            be.cooldown--;
            return;
        }

        // With no arrows, no entity search is made at all.
        if (be.arrowCount <= 0)
            return;

        // Find target
        class_1309 target = world.method_8390(class_1309.class,
                new class_238(pos).method_1014(20.0),
                (entity) -> entity instanceof class_1569
                        || entity instanceof BanditEntity)
                .stream().findFirst().orElse(null);

        // findFirst takes whichever match the query lists first, not the nearest. With no match
        // the cooldown stays 0, so the search repeats every tick.
        if (target != null) {
            be.shoot(target);
            be.cooldown = 40; // 2 second reload
        }
    }

    /**
     * The arrow is spent and the change is flagged before anything is spawned, so the count drops
     * even though the arrow still has to reach its target.
     */
    private void shoot(class_1309 target) {
        arrowCount--;
        method_5431();

        // Spawn arrow entity
        class_243 source = field_11867.method_46558().method_1031(0, 1.2, 0); // Adjust for block height
        // dir points from the raised block centre toward the target position. Stepping along it on
        // the next line moves the spawn point out of the ballista.
        class_243 dir = target.method_19538().method_1020(source).method_1029();
        source = source.method_1019(dir); // Start slightly in front

        class_1667 arrow = new class_1667(field_11863, source.field_1352, source.field_1351, source.field_1350,
                new class_1799(class_1802.field_8107), null);

        // Calculate velocity, aiming at the target's eyes
        double dX = target.method_23317() - source.field_1352;
        // The aim vector is measured from the shifted spawn point, not from the block centre.
        double dY = target.method_23320() - source.field_1351;
        double dZ = target.method_23321() - source.field_1350;

        arrow.method_7485(dX, dY + 0.5, dZ, 2.0f, 1.0f); // 2.0 velocity, 1.0 divergence
        arrow.method_7438(10.0);
        arrow.field_7572 = class_1665.class_1666.field_7593; // Don't give free arrows to player

        field_11863.method_8649(arrow);

        // Sound
        field_11863.method_8396(null, field_11867, class_3417.field_15187, class_3419.field_15245, 1.0f,
                0.8f);
    }

    @Override
    public void method_11007(class_2487 nbt,
            class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // The key must match the "Arrows" key read back in method_11014.
        nbt.method_10569("Arrows", arrowCount);
    }

    @Override
    public void method_11014(class_2487 nbt,
            class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Only arrowCount is restored; cooldown keeps its initial 0.
        arrowCount = nbt.method_10550("Arrows");
    }
}
