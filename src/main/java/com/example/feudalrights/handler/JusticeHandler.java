/*
 * Hooks three server events into the per-world honor, crime, war and estate states. After a death
 * credited to a player, it scores the kill by victim type, and for player victims by bounty,
 * outlaw status or war. It then flags the victim's estate for succession and syncs the killer if
 * honor changed. On respawn, outlaws are jailed when a prison location exists and current
 * prisoners are jailed again. Every 20 ticks, prisoners whose release time has passed are freed.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.guild.GuildContract;
import com.example.feudalrights.guild.GuildContractManager;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1569;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class JusticeHandler {

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            class_1297 attacker = source.method_5529();
            // Only deaths whose source resolves to a player are handled. A null or non-player
            // attacker leaves every state untouched.
            if (attacker instanceof class_3222 killer) {
                class_3218 world = (class_3218) killer.method_37908();
                SkillManager sm = SkillManager.getServerState(world);
                boolean honorChanged = false;

                if (entity instanceof class_3222 victim) {
                    WarManager wm = WarManager.getServerState(world);
                    GuildContractManager gcm = GuildContractManager.getServerState(world);
                    GuildContract bounty = gcm.getActiveBountyOn(victim.method_5667());
                    boolean isOutlaw = CrimeManager.getServerState(world).isOutlaw(victim.method_5667());

                    // These four cases are checked in order and exclude each other. A bounty
                    // target who is also an outlaw or a war enemy yields only the bounty
                    // completion and +5. Only a kill that matches none of them costs -10 honor and
                    // one crime.
                    if (bounty != null) {
                        gcm.completeBounty(bounty, killer, world);
                        sm.addHonor(killer.method_5667(), 5);
                    } else if (isOutlaw) {
                        sm.addHonor(killer.method_5667(), 3);
                        killer.method_7353(class_2561.method_43471("message.feudalrights.justice.outlaw_eliminated"), true);
                    } else if (wm.isAtWar(world, killer.method_5667(), victim.method_5667())) {
                        sm.addHonor(killer.method_5667(), 2);
                        wm.addScore(killer.method_5667(), 10, world);
                        killer.method_7353(class_2561.method_43471("message.feudalrights.justice.enemy_killed_war"), true);
                    } else {
                        sm.addHonor(killer.method_5667(), -10);
                        CrimeManager.getServerState(world).addCrime(killer.method_5667(), 1);
                        // The honor total is read after the -10 has been applied and inserted into
                        // the message.
                        killer.method_7353(class_2561.method_43469("message.feudalrights.justice.killed_innocent", sm.getHonor(killer.method_5667())), false);
                    }
                    
                    // Estate Succession
                    EstateManager em = EstateManager.getServerState(world);
                    Estate victimEstate = em.getEstateByOwner(victim.method_5667());
                    // Succession runs for any player victim whose estate has an heir, whichever
                    // honor case applied above. The heir is alerted only if method_14602 finds
                    // them online.
                    if (victimEstate != null && victimEstate.hasHeir()) {
                        victimEstate.setOwnerFallen(true);
                        em.method_80(); 
                        class_3222 heirPlayer = world.method_8503().method_3760().method_14602(victimEstate.getHeirId());
                        if (heirPlayer != null) {
                            heirPlayer.method_7353(class_2561.method_43469("message.feudalrights.estate.heir_claim_alert", victim.method_5477().getString()), false);
                        }
                    }
                    honorChanged = true;
                }
                
                // These checks are separate ifs after the player block, so the honor changes from
                // every matching type add up on one death.
                if (entity instanceof PeasantEntity) {
                    sm.addHonor(killer.method_5667(), -5);
                    killer.method_7353(class_2561.method_43471("message.feudalrights.justice.peasant_killed_warning"), true);
                    honorChanged = true;
                }
                
                if (entity instanceof CaravanEntity caravan) {
                    // Raiding a caravan owned by someone else is a crime
                    if (caravan.method_6139() != null && !caravan.method_6139().equals(killer.method_5667())) {
                        sm.addHonor(killer.method_5667(), -15);
                        CrimeManager.getServerState(world).addCrime(killer.method_5667(), 2);
                        killer.method_7353(class_2561.method_43471("message.feudalrights.justice.caravan_raided"), false);
                        honorChanged = true;
                    }
                }

                if (entity instanceof BanditEntity bandit) {
                
                    // The bandit kill earns +3 if any caravan for which method_5805 is true lies
                    // in a box grown by 20 around the bandit. For example, one such caravan 15
                    // blocks away gives +3, and none gives +1.
                    List<CaravanEntity> nearby = world.method_8390(CaravanEntity.class, bandit.method_5829().method_1014(20), c -> c.method_5805());
                    if (!nearby.isEmpty()) {
                        sm.addHonor(killer.method_5667(), 3);
                        killer.method_7353(class_2561.method_43471("message.feudalrights.justice.bandit_caravan_killed"), true);
                    } else {
                        sm.addHonor(killer.method_5667(), 1);
                    }
                    honorChanged = true;
                } 
                else if (entity instanceof class_1569) {
                    sm.addHonor(killer.method_5667(), 1);
                    honorChanged = true;
                }

                // The sync packet is sent only when some branch changed honor. Other kills send
                // nothing.
                if (honorChanged) {
                    ModNetworking.sendSyncPacket(killer);
                }
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            class_3218 world = (class_3218) newPlayer.method_37908();
            CrimeManager crimes = CrimeManager.getServerState(world);
            if (crimes.isOutlaw(newPlayer.method_5667())) {
                // Without a prison location the outlaw respawns normally, with no message.
                if (crimes.getPrisonLocation() != null) {
                    crimes.imprisonPlayer(newPlayer, 5);
                    newPlayer.method_7353(class_2561.method_43471("message.feudalrights.justice.imprisoned"), true);
                }
            } else if (crimes.isPrisoner(newPlayer.method_5667())) {
                // A prisoner who is not an outlaw is jailed again without a message, so dying does
                // not end the sentence.
                crimes.imprisonPlayer(newPlayer, 5);
            }
        });

        // Release prisoners whose sentence is over
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;
            CrimeManager crimes = CrimeManager.getServerState(server.method_30002());
            // Release times are compared against the overworld's method_8510 value, which is read
            // once for the whole pass.
            long now = server.method_30002().method_8510();
            for (class_3222 player : server.method_3760().method_14571()) {
                if (crimes.isPrisoner(player.method_5667())) {
                    if (now >= crimes.getReleaseTime(player.method_5667())) {
                        crimes.releasePlayer(player);
                        player.method_7353(class_2561.method_43471("message.feudalrights.justice.released"), true);
                    }
                }
            }
        });
    }
}
