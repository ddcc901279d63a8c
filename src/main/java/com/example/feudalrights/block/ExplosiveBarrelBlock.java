/*
 * Makes a block of the class_2530 family that, when caught in an explosion on the server, spawns a
 * primed class_1541 at its own position with a 10-tick fuse. The explosion's method_8347 entity is
 * passed along as the igniter.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2530;
import net.minecraft.class_4970;

public class ExplosiveBarrelBlock extends class_2530 {
    public static final MapCodec<ExplosiveBarrelBlock> CODEC = method_54094(ExplosiveBarrelBlock::new);

    public ExplosiveBarrelBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public MapCodec<class_2530> method_53969() {
        // The double cast turns CODEC's type into the MapCodec<class_2530> this override must
        // return; Java rejects a direct cast between these generic types.
        return (MapCodec<class_2530>) (MapCodec<?>) CODEC;
    }

    @Override
    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {
        if (!world.field_9236) {
            class_1309 igniter = explosion.method_8347();

            // Spawn primed TNT
            class_1541 tnt = new class_1541(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, igniter);
            tnt.method_6967(10); // 0.5 seconds fuse
            world.method_8649(tnt);
        }
    }
}
