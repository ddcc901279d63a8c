/*
 * Counts down a lifetime for an outpost, one unit per server tick, and at zero removes both the
 * estate at its position and the block itself. When field_9236 is true, tick only spawns a
 * particle two blocks up once every 40 ticks of method_8510 and then returns.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class OutpostBlockEntity extends class_2586 {
    /**
     * 20 × 3600 = 72000 ticks, which at twenty ticks per second is one hour.
     */
    private int lifeTime = 20 * 3600; 

    public OutpostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.OUTPOST_ENTITY, pos, state);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("LifeTime", this.lifeTime);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Only overwrites the field when the key is present; otherwise the default from the field
        // initializer remains.
        if (nbt.method_10545("LifeTime")) {
            this.lifeTime = nbt.method_10550("LifeTime");
        }
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, OutpostBlockEntity be) {
        if (world.field_9236) {
            if (world.method_8510() % 40 == 0) {
                world.method_8406(class_2398.field_17430, pos.method_10263() + 0.5, pos.method_10264() + 2, pos.method_10260() + 0.5, 0, 0.1, 0);
            }
            return;
        }

        // lifeTime is written to NBT, so after a reload the countdown continues where it stopped.
        be.lifeTime--;
        // Called on every server tick, because lifeTime changes on every tick.
        be.method_5431();

        // The decrement comes first, so a stored value of 1 reaches 0 and triggers removal on that
        // same tick; values already below zero trigger as well.
        if (be.lifeTime <= 0) {
            // Форпост "устарел" - удаляем его
            EstateManager.getServerState((class_3218) world).removeEstate(pos);
            world.method_22352(pos, false); // Ломаем без дропа
        }
    }
}
