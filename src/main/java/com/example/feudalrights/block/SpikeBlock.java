/*
 * A low spike trap that damages and slows living entities touching it, unless the entity is a
 * player the estate at the trap's position trusts or a player allied with that estate's owner. Its
 * collision shape is a thin slab over the whole block, so the collision callback fires when an
 * entity stands on it. The exemption check looks up the estate by block position through
 * EstateManager, then asks AllianceManager about the owner. Players outside any estate, and every
 * non-player mob, get the full effect.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class SpikeBlock extends class_2248 {
    public static final MapCodec<SpikeBlock> CODEC = SpikeBlock.method_54094(SpikeBlock::new);
    /**
     * Pixel units, 16 per block: full width and depth, 4 pixels (a quarter block) high.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 4, 16);

    public SpikeBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Runs only on the server, and only for living entities; items, arrows and other entities
        // pass untouched.
        if (!world.field_9236 && entity instanceof class_1309) {
            // 1. Ловушка срабатывает на любое живое существо.
            // Исключения - доверенные участники поместья и союзники его владельца
            if (entity instanceof class_1657 player) {
                // The cast to the server world relies on the client-side return above.
                EstateManager em = EstateManager.getServerState((class_3218) world);
                Estate estate = em.getEstateAt(pos);
                // With no estate at this position nobody is exempt, not even the placer.
                if (estate != null) {
                    if (estate.isTrusted(player.method_5667())) return; // Участник не пострадает
                    AllianceManager am = AllianceManager.getServerState((class_3218) world);
                    if (am.areAllied(estate.getOwnerId(), player.method_5667())) return; // Союзник владельца тоже не пострадает
                }
            }

            // 2. Наносим прокол (4 единицы урона)
            entity.method_5643(world.method_48963().method_48826(), 4.0f);
            
            // 3. Замедляем цель: эффект Slowness 3 на 1 секунду
            if (entity instanceof class_1309 living) {
                // The amplifier is zero-based, so 2 gives level III; being applied on each
                // collision, it keeps the target slowed while it stays on the spikes.
                living.method_6092(new class_1293(class_1294.field_5909, 20, 2));
            }
        }
    }
}
