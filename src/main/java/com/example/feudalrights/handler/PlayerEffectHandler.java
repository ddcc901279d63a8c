/*
 * Every 40th server tick, gives players standing inside an estate effects chosen by the estate
 * owner's religion and guild, and puts debuffs on visitors to high-level cult estates. The tick
 * listener finds the estate under each player through EstateManager, then reads the owner's
 * religion direction and level from ReligionManager and the owner's guild from GuildManager.
 * Owners and trusted players go on to applyReligionEstateBuffs and applyGuildEstateBuffs, and
 * everyone else reaches only the visitor branch. Nature-worship estates of level 2 or more also
 * try to grow one random nearby crop for each trusted player on each pass.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.religion.ReligionManager;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class PlayerEffectHandler {

    /**
     * Each call adds another end-of-tick listener, so calling this twice would run the whole pass
     * twice per tick; call it once during setup.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Skips 39 of every 40 ticks. The 100-tick buffs and 80-tick debuffs outlast this
            // 40-tick gap, so a player who stays on an estate keeps them without a break, and they
            // end at most 100 ticks after the player leaves.
            if (server.method_3780() % 40 != 0) return;

            // Only this single world is consulted, so estates, religions and guilds are looked up
            // there and players standing in another dimension are skipped.
            class_3218 world = server.method_30002();
            // Without this world nothing can be looked up, so the whole pass is dropped.
            if (world == null) return;

            // The three managers are fetched once per pass and shared by every player in the loop.
            EstateManager em = EstateManager.getServerState(world);
            ReligionManager rm = ReligionManager.getServerState(world);
            GuildManager gm = GuildManager.getServerState(world);

            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_7325()) continue;
                // Estates are looked up only in this world, so without this check a player in
                // another dimension could match an estate at the same coordinates here.
                if (player.method_37908() != world) continue;

                class_2338 playerPos = player.method_24515();
                Estate estate = em.getEstateAt(playerPos);
                // Players outside any estate get nothing new, and earlier effects simply run out.
                if (estate == null) continue;

                UUID ownerId = estate.getOwnerId();
                // Owners count even if they are not in their own trust list. The estate's owner,
                // not the player, decides every buff, so a trusted guest gets the owner's religion
                // and guild effects.
                boolean isTrustedOrOwner = estate.isTrusted(player.method_5667()) || ownerId.equals(player.method_5667());

                ReligionManager.ReligionDirection relDir = rm.getDirection(ownerId);
                int relLvl = rm.getLevel(ownerId);
                GuildManager.Guild guild = gm.getGuild(ownerId);

                if (isTrustedOrOwner) {
                    // Trusted players for which method_7337 is true get no effects, but they still
                    // trigger the crop aura below.
                    if (!player.method_7337()) {
                        // Every trusted player on any estate gets this base effect at amplifier 0
                        // before the religion and guild effects. A MONOTHEISM estate of level 2 or
                        // more then applies the same effect again at amplifier 1.
                        player.method_6092(new class_1293(class_1294.field_5907, 100, 0, false, false));
                        
                        // Apply Buffs
                        if (relDir != ReligionManager.ReligionDirection.NONE)
                            applyReligionEstateBuffs(player, relDir, relLvl);
                        
                        if (guild != null) applyGuildEstateBuffs(player, guild);
                    }
                    
                    // Nature worship: crop aura
                    if (relDir == ReligionManager.ReligionDirection.NATURE_WORSHIP && relLvl >= 2) {
                        // This runs once per trusted player per pass, so two trusted players on
                        // one estate make two random growth attempts.
                        accelerateNearbyCrops(world, playerPos);
                    }
                } else {
                    // Visitor debuffs
                    if (relDir == ReligionManager.ReligionDirection.CULT && relLvl >= 3 && !player.method_7337()) {
                        // From cult level 3, visitors get one 80-tick debuff, and level 5 adds a
                        // second. Unlike the owner buffs, the two trailing flags are true here.
                        player.method_6092(new class_1293(class_1294.field_5911, 80, 0, true, true));
                        if (relLvl >= 5) player.method_6092(new class_1293(class_1294.field_5909, 80, 0, true, true));
                    }
                }
            }
        });
    }

    /**
     * Levels below 2 grant nothing in any direction. From level 2, each direction gives a base
     * effect and higher levels add more; MYTHOLOGY at level 5, for example, gets three effects,
     * one of them at amplifier 1. Directions without a case, such as NONE, get nothing.
     */
    private static void applyReligionEstateBuffs(class_3222 player, ReligionManager.ReligionDirection dir, int lvl) {
        int duration = 100;
        if (lvl >= 2) {
            switch (dir) {
                case PAGANISM:
                    player.method_6092(new class_1293(class_1294.field_5904, duration, 0, false, false));
                    if (lvl >= 4) player.method_6092(new class_1293(class_1294.field_5910, duration, 0, false, false));
                    break;
                case NATURE_WORSHIP:
                    player.method_6092(new class_1293(class_1294.field_5924, duration, 0, false, false));
                    if (lvl >= 4) player.method_6092(new class_1293(class_1294.field_5922, duration, 0, false, false));
                    break;
                case CULT:
                    // This effect lasts 240 ticks instead of 100; MINER guilds at level 2 get the
                    // same longer duration.
                    player.method_6092(new class_1293(class_1294.field_5925, duration + 140, 0, false, false));
                    if (lvl >= 3) player.method_6092(new class_1293(class_1294.field_5910, duration, 0, false, false));
                    if (lvl >= 5) player.method_6092(new class_1293(class_1294.field_5918, duration, 0, false, false));
                    break;
                case MONOTHEISM:
                    player.method_6092(new class_1293(class_1294.field_5907, duration, 1, false, false));
                    if (lvl >= 4) player.method_6092(new class_1293(class_1294.field_5898, duration, 0, false, false));
                    break;
                case MYTHOLOGY:
                    player.method_6092(new class_1293(class_1294.field_5917, duration, 0, false, false));
                    if (lvl >= 4) player.method_6092(new class_1293(class_1294.field_5926, duration, 1, false, false));
                    if (lvl >= 5) player.method_6092(new class_1293(class_1294.field_18980, duration, 0, false, false));
                    break;
            }
        }
    }

    /**
     * Each guild type has thresholds at levels 2, 5 and 8, and the effects add up. A level-7 MINER
     * guild, for example, gets the first two. Any other type matches no case and gets nothing.
     */
    private static void applyGuildEstateBuffs(class_3222 player, GuildManager.Guild guild) {
        int duration = 100;
        switch (guild.type) {
            case WARRIOR:
                if (guild.level >= 2) player.method_6092(new class_1293(class_1294.field_5907, duration, 0, false, false));
                if (guild.level >= 5) player.method_6092(new class_1293(class_1294.field_5910, duration, 0, false, false));
                if (guild.level >= 8) player.method_6092(new class_1293(class_1294.field_5924, duration, 0, false, false));
                break;
            case MINER:
                if (guild.level >= 2) player.method_6092(new class_1293(class_1294.field_5925, duration + 140, 0, false, false));
                if (guild.level >= 5) player.method_6092(new class_1293(class_1294.field_5917, duration, 1, false, false));
                if (guild.level >= 8) player.method_6092(new class_1293(class_1294.field_5918, duration, 0, false, false));
                break;
            case MERCHANT:
                if (guild.level >= 2) player.method_6092(new class_1293(class_1294.field_5904, duration, 0, false, false));
                if (guild.level >= 5) player.method_6092(new class_1293(class_1294.field_18980, duration, 0, false, false));
                if (guild.level >= 8) player.method_6092(new class_1293(class_1294.field_5926, duration, 1, false, false));
                break;
        }
    }

    /**
     * Samples one random block. A draw of 0..24 minus 12 puts x and z within 12 blocks of the
     * player, and 0..6 minus 3 puts y within 3 blocks. That is a 25 x 7 x 25 box of 4375
     * positions, so most passes miss any crop.
     */
    private static void accelerateNearbyCrops(class_3218 world, class_2338 center) {
        int rx = center.method_10263() + world.field_9229.method_43048(25) - 12;
        int rz = center.method_10260() + world.field_9229.method_43048(25) - 12;
        int ry = center.method_10264() + world.field_9229.method_43048(7) - 3;
        class_2338 checkPos = new class_2338(rx, ry, rz);
        class_2680 state = world.method_8320(checkPos);
        // Only class_2302 blocks whose state fails method_9825 are advanced with method_9826, and
        // world event 1505 is then sent at that position.
        if (state.method_26204() instanceof class_2302 crop && !crop.method_9825(state)) {
            crop.method_9826(world, checkPos, state);
            world.method_20290(1505, checkPos, 15);
        }
    }
}
