/*
 * Defines a thin, two-block-tall block that founds an outpost estate when a player places it, and
 * removes that estate when the block at the estate's center becomes a different block. Placement
 * only acts when field_9236 is false and the placer is a player. It refuses, removing the block,
 * if an estate already covers the position or the player already owns a level-0 estate. Otherwise
 * it registers the estate, sets it to level 0 and renames it. Founding and removal both push a map
 * update to each player in method_14571's list, and ticking is forwarded to
 * OutpostBlockEntity.tick.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class OutpostBlock extends class_2237 {
    public static final MapCodec<OutpostBlock> CODEC = method_54094(OutpostBlock::new);
    // Сделаем форпост повыше и стройнее
    private static final class_265 SHAPE = class_259.method_1081(0.4, 0.0, 0.4, 0.6, 2.0, 0.6);

    public OutpostBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new OutpostBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The lambda casts each block entity to OutpostBlockEntity and forwards to its static
        // tick, which keeps all tick logic in that class.
        return method_31618(type, ModBlocks.OUTPOST_ENTITY, (blockWorld, blockPos, blockState, blockEntity) -> 
                OutpostBlockEntity.tick(blockWorld, blockPos, blockState, (OutpostBlockEntity) blockEntity));
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        if (!world.field_9236 && placer instanceof class_1657 player) {
            class_3218 serverWorld = (class_3218) world;
            EstateManager em = EstateManager.getServerState(serverWorld);
            
            // A position inside any existing estate is refused whoever owns it, and the
            // just-placed block is removed again with method_22352.
            if (em.getEstateAt(pos) != null) {
                player.method_7353(class_2561.method_43471("message.feudalrights.estate.busy"), true);
                world.method_22352(pos, true);
                return;
            }

            // Level 0 marks an outpost, so a player who already owns a level-0 estate anywhere
            // cannot place another.
            boolean hasOutpost = em.getAllEstates().stream()
                    .anyMatch(e -> e.getOwnerId().equals(player.method_5667()) && e.getLevel() == 0);

            if (hasOutpost) {
                player.method_7353(class_2561.method_43471("message.feudalrights.outpost.already_have"), true);
                world.method_22352(pos, true);
                return;
            }

            // addEstate takes no level, so the new estate is fetched back by position to set the
            // level and to swap the plain player name for the prefixed one.
            em.addEstate(player.method_5667(), pos, player.method_5477().getString());
            Estate created = em.getEstateAt(pos);
            if (created != null) {
                created.setLevel(0);
                created.setName(class_2561.method_43469("name.feudalrights.outpost.prefix", player.method_5477().getString()).getString());
                // Runs after both setters, once the estate holds its final level and name.
                em.method_80();
            }
            // Sent even when the lookup of the new estate returned null.
            player.method_7353(class_2561.method_43471("message.feudalrights.outpost.founded"), false);
            
            // Обновляем карту для всех
            for (class_3222 p : serverWorld.method_8503().method_3760().method_14571()) {
                ModNetworking.sendMapUpdate(p);
            }
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Skipped when state still matches the new block under method_27852, so replacing the
        // outpost with itself leaves the estate in place.
        if (!state.method_27852(newState.method_26204()) && !world.field_9236) {
            EstateManager em = EstateManager.getServerState((class_3218) world);
            Estate estate = em.getEstateAt(pos);
            
            // Если мы удалили центральную точку поместья
            if (estate != null && estate.getCenter().equals(pos)) {
                em.removeEstate(pos);
                
                // method_14602 looks the owner up by id; a null result means no message is sent,
                // while the map update below still goes out.
                class_3222 owner = world.method_8503().method_3760().method_14602(estate.getOwnerId());
                if (owner != null) {
                    owner.method_7353(class_2561.method_43471("message.feudalrights.outpost.destroyed"), false);
                }

                for (class_3222 p : world.method_8503().method_3760().method_14571()) {
                    ModNetworking.sendMapUpdate(p);
                }
            }
        }
        // The parent call runs in every case, after any estate cleanup.
        super.method_9536(state, world, pos, newState, moved);
    }
}
