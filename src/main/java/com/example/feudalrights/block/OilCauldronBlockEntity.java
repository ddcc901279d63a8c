/*
 * Holds a fuel count from 0 to 9 for a block entity. addFuel raises the count in steps of three.
 * Each pourOil spends one unit to play a sound, spawn two kinds of particle and strike the living
 * entities in the five blocks straight below. Those entities get method_5639(10.0f) and 8.0 damage
 * unless they are players trusted by the estate covering the cauldron, or allied with its owner.
 * The count is written under the "Fuel" key and read back from it.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

public class OilCauldronBlockEntity extends class_2586 {
    /**
     * Fuel units. addFuel keeps the count at or below 9, and pourOil returns before it would drop
     * below 0, so the range is 0 to 9.
     */
    private int fuel = 0; 

    public OilCauldronBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.OIL_CAULDRON_ENTITY, pos, state);
    }

    public boolean addFuel() {
        if (fuel < 9) {
            fuel += 3;
            // Clamps the top. From 7 or 8, adding 3 gives 10 or 11, so the count lands on 9. At 9
            // the outer check fails and the call returns false.
            if (fuel > 9) fuel = 9;
            this.method_5431();
            return true;
        }
        return false;
    }

    public void pourOil() {
        if (fuel <= 0) return;
        
        fuel--;
        this.method_5431();

        field_11863.method_8396(null, field_11867, class_3417.field_15010, class_3419.field_15245, 1.0f, 0.5f);

        if (field_11863 instanceof class_3218 serverWorld) {
            EstateManager em = EstateManager.getServerState(serverWorld);
            AllianceManager am = AllianceManager.getServerState(serverWorld);
            // Looked up once, before the loop. A null estate means no entity can count as a
            // friend, so every entity below is hit.
            Estate estate = em.getEstateAt(field_11867);

            // Масло льётся вниз на пять блоков под котлом
            for (int y = 1; y <= 5; y++) {
                // y runs from 1 to 5, so the cauldron's own block is skipped and the fifth block
                // down is the last one reached.
                class_2338 targetPos = field_11867.method_10087(y);
                serverWorld.method_14199(class_2398.field_11223, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.0);
                serverWorld.method_14199(class_2398.field_11240, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5, 5, 0.3, 0.3, 0.3, 0.05);
                
                // The box is the single block at targetPos and the predicate accepts every living
                // entity; the friend check happens inside the lambda.
                serverWorld.method_8390(class_1309.class, new class_238(targetPos), e -> true).forEach(entity -> {
                    boolean isFriend = false;
                    if (estate != null && entity instanceof class_1657 p) {
                        // Trust on the estate or an alliance with the estate owner is enough on
                        // its own; non-player entities are never friends.
                        if (estate.isTrusted(p.method_5667()) || am.areAllied(estate.getOwnerId(), p.method_5667())) {
                            isFriend = true;
                        }
                    }
                    
                    if (!isFriend) {
                        entity.method_5639(10.0f);
                        entity.method_5643(field_11863.method_48963().method_48817(), 8.0f);
                    }
                });
            }
        }
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Stored under the same "Fuel" key that method_11014 reads back.
        nbt.method_10569("Fuel", fuel);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        fuel = nbt.method_10550("Fuel");
    }
}
