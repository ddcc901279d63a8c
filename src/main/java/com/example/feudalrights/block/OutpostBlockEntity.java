package com.example.feudalrights.block;

import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class OutpostBlockEntity extends class_2586 {
    /**
     * Lifetime in ticks: 20 ticks per second times 3600 seconds is one hour.
     */
    private int lifeTime = 20 * 3600; 

    public OutpostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.OUTPOST_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, OutpostBlockEntity be) {
        // The client only shows a particle every 40 ticks; the countdown runs on the server alone.
        if (world.field_9236) {
            if (world.method_8510() % 40 == 0) {
                world.method_8406(class_2398.field_17430, pos.method_10263() + 0.5, pos.method_10264() + 2, pos.method_10260() + 0.5, 0, 0.1, 0);
            }
            return;
        }

        // lifeTime is not written to NBT, so after a reload the countdown starts again from a full
        // hour.
        be.lifeTime--;

        if (be.lifeTime <= 0) {
            // Форпост "устарел" - удаляем его
            EstateManager.getServerState((class_3218) world).removeEstate(pos);
            world.method_22352(pos, false); // Ломаем без дропа
        }
    }
}
