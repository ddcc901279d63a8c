/*
 * Hooks class-based skills into game events: block breaks, item use, entity use, block use,
 * attacks and the end of each server tick. Each listener reads the player's class string and perks
 * from SkillManager.getServerState for the current world, then grants XP, spawns bonus drops,
 * deals bonus damage or applies effects. Each XP or honor change is followed by
 * ModNetworking.sendSyncPacket for that player. The attack listener passes state between hits
 * through string tags on entities: "PoisonBlade" on the attacker and "Oiled" on the target. The
 * tick listener runs ManaManager.tick every tick and refreshes perk effects once every 20 ticks.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ManaManager;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1803;
import net.minecraft.class_1812;
import net.minecraft.class_1828;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Has no instance state; all behaviour lives in the listeners that register() installs.
 */
public class SkillHandler {
    /**
     * One shared generator serves every chance roll below: drops, pickpocketing, oil and crop
     * growth. It is not seeded, so outcomes differ between runs.
     */
    private static final Random RANDOM = new Random();

    /**
     * Each call registers another copy of every listener, so calling it twice doubles every award,
     * drop and effect.
     */
    public static void register() {
        // Mining XP & Blocks
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Returns early when world.field_9236 is set or the world is not a class_3218. The
            // serverWorld binding is needed for the skill lookup and the particles below.
            if (world.field_9236 || !(world instanceof class_3218 serverWorld)) return;
            SkillManager skills = SkillManager.getServerState(serverWorld);
            // The class string is compared by exact value below, so it must match the strings
            // SkillManager stores, such as "mining" or "farming".
            String pClass = skills.getPlayerClass(player.method_5667());
            
            if (pClass.equals("mining")) {
                // Base XP
                if (state.method_26164(class_3481.field_33715)) {
                    // Awards one XP for each block carrying the class_3481.field_33715 tag. A sync
                    // is sent only when XP changed, so the perk drops below send none.
                    skills.addXP(player.method_5667(), "mining", 1);
                    ModNetworking.sendSyncPacket((class_3222) player);
                }
                
                // Auto Smelt
                if (skills.hasPerk(player.method_5667(), ModPerks.MINER_AUTO_SMELT) && (state.method_26204() == class_2246.field_10212 || state.method_26204() == class_2246.field_29027) && RANDOM.nextFloat() < 0.5f) { 
                    // Fires on half of all breaks of the two listed blocks. The event runs after
                    // the block is broken, so this item is an extra drop beside the normal ones.
                    // It spawns at the block's integer corner, not at its centre like the other
                    // bonus drops.
                    class_1542 drop = new class_1542(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), new class_1799(class_1802.field_8620));
                    world.method_8649(drop);
                    world.method_8396(null, pos, class_7923.field_41172.method_10223(class_2960.method_60654("block.lava.extinguish")), class_3419.field_15245, 0.5f, 1.0f); // Auto smelt effect
                }

                // Lucky Find
                if (skills.hasPerk(player.method_5667(), ModPerks.MINER_LUCKY_FIND) && (state.method_26164(class_3481.field_23062) || state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_28989)) && RANDOM.nextFloat() < 0.25f) {
                    // Lucky Find rolls 25% on blocks with any of three tags. The default item is
                    // field_33400. The field_28989 tag is tested first, so a block with both that
                    // tag and field_23062 yields field_8477.
                    class_1792 dropItem = class_1802.field_33400;
                    if (state.method_26164(class_3481.field_28989)) dropItem = class_1802.field_8477;
                    else if (state.method_26164(class_3481.field_23062)) dropItem = class_1802.field_33402;

                    class_1542 drop = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(dropItem, 1));
                    world.method_8649(drop);
                    // Five particles, spread 0.3 around the block centre, mark the bonus. The call
                    // goes through serverWorld, the class_3218 bound in the first check.
                    serverWorld.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 5, 0.3, 0.3, 0.3, 0.1);
                }

                // Vein Miner (Shift key)
                if (player.method_5715() && skills.hasPerk(player.method_5667(), ModPerks.MINER_VEIN_MINER) && 
                    (state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_23062) || state.method_26164(class_3481.field_28989))) {
                    
                    // The block to match is taken from the event's state, because the block at pos
                    // is already gone. Matching is by exact block, so one ore variant never chains
                    // into another.
                    class_2248 targetBlock = state.method_26204();
                    Queue<class_2338> queue = new LinkedList<>();
                    Set<class_2338> visited = new HashSet<>();
                    // The start is marked visited so the search never breaks pos again. It does
                    // not count toward broken.
                    queue.add(pos);
                    visited.add(pos);
                    
                    int broken = 0;
                    // The cap is tested only before each pop, and one pop can break up to six
                    // neighbours. At 11 broken, one more pop can add six, so up to 17 extra blocks
                    // can fall.
                    while(!queue.isEmpty() && broken < 12) {
                        class_2338 curr = queue.poll();
                        for(class_2350 dir : class_2350.values()) {
                            class_2338 neighbor = curr.method_10093(dir);
                            // Only neighbours of the same block are queued and marked. A
                            // non-matching neighbour stays unmarked and is simply tested again if
                            // reached from another block.
                            if(!visited.contains(neighbor) && world.method_8320(neighbor).method_26204() == targetBlock) {
                                visited.add(neighbor);
                                queue.add(neighbor);
                                // Each broken neighbour also becomes a later search origin, so the
                                // vein grows outward breadth-first from pos.
                                world.method_8651(neighbor, true, player);
                                broken++;
                            }
                        }
                    }
                }
            }

            // Farming
            class_2248 blockType = state.method_26204();
            // Every class reaches this check, but it pays out only when pClass is "farming" and
            // the crop passes method_9825 on the pre-break state.
            if (blockType instanceof class_2302 crop) {
                if (crop.method_9825(state) && pClass.equals("farming")) {
                    // Awards 3 XP per qualifying harvest. The bonus items below add to the normal
                    // drops, since the block is already broken.
                    skills.addXP(player.method_5667(), "farming", 3);
                    // FARMER_BOUNTIFUL_HARVEST: Double drop (Extra seed/crop)
                    if (skills.hasPerk(player.method_5667(), ModPerks.FARMER_BOUNTIFUL_HARVEST)) {
                        // The bonus is one unit of whatever crop.method_8389 returns, given on
                        // every qualifying harvest.
                        class_1792 seedItem = crop.method_8389();
                        class_1542 bonusCrop = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(seedItem, 1));
                        world.method_8649(bonusCrop);
                        
                        // Small chance for a Golden Carrot
                        if (RANDOM.nextFloat() < 0.15f) {
                            // Rolled only with the perk: 15% per harvest, independent of the
                            // guaranteed bonus item above.
                            class_1542 goldCarrot = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_8071, 1));
                            world.method_8649(goldCarrot);
                        }
                    }
                    // Sent even without the perk, because the XP above always changed on this
                    // path.
                    ModNetworking.sendSyncPacket((class_3222) player);
                }
            }
        });

        // Ranger/Alchemist/Magic XP on item use
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Every path returns this same result built from class_1799.field_8037. XP is
            // therefore added on each use call without changing the use itself.
            if (world.field_9236) return class_1271.method_22430(class_1799.field_8037);
            // The cast is only reached after the field_9236 check above.
            class_3218 serverWorld = (class_3218) world;
            SkillManager skills = SkillManager.getServerState(serverWorld);
            String pClass = skills.getPlayerClass(player.method_5667());
            class_1799 stack = player.method_5998(hand);
            
            // The tick handler also treats this class_1753/class_1764 pair as bow or crossbow.
            // Each use call grants 2 XP.
            if (pClass.equals("ranger") && (stack.method_7909() instanceof class_1753 || stack.method_7909() instanceof class_1764)) {
                skills.addXP(player.method_5667(), "ranger", 2);
                ModNetworking.sendSyncPacket((class_3222) player);
            }
            
            // Any of the three item classes grants 5 alchemist XP per use call.
            if (pClass.equals("alchemist") && (stack.method_7909() instanceof class_1812 || stack.method_7909() instanceof class_1828 || stack.method_7909() instanceof class_1803)) {
                skills.addXP(player.method_5667(), "alchemist", 5);
                ModNetworking.sendSyncPacket((class_3222) player);
            }
            
            // The two items are compared by identity, and each use grants 8 magic XP.
            if (pClass.equals("magic") && (stack.method_7909() == class_1802.field_8360 || stack.method_7909() == class_1802.field_8598)) {
                skills.addXP(player.method_5667(), "magic", 8);
                ModNetworking.sendSyncPacket((class_3222) player);
            }
            
            return class_1271.method_22430(class_1799.field_8037);
        });

        // Beastmaster Taming & Rogue Pickpocket on Entity
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only the field_5808 hand proceeds, so a click that fires once per hand is scored
            // once. The stack is then read with method_6047 rather than from hand.
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;
            // The sp binding is the type sendSyncPacket takes.
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            
            SkillManager skills = SkillManager.getServerState((class_3218) world);
            String pClass = skills.getPlayerClass(player.method_5667());
            class_1799 stack = player.method_6047();

            if (pClass.equals("beastmaster")) {
                if (entity instanceof class_1321 tameable) {
                    // Needs an untamed target and a stack that method_6481 accepts. The XP comes
                    // with the click, whether or not taming then succeeds.
                    if (!tameable.method_6181() && tameable.method_6481(stack)) {
                        skills.addXP(player.method_5667(), "beastmaster", 15);
                        ModNetworking.sendSyncPacket(sp);
                    }
                }
                // An entity that matches both class_1321 and class_1429 can earn both the 15 and
                // the 10 awards in one click.
                if (entity instanceof class_1429 animal) {
                    // Breeding counts only when the stack is accepted, method_5618 is 0 and
                    // method_6479 is false. A beastmaster holding FARMER_BREEDER also gets 10
                    // farming XP, for 20 XP in total.
                    if (animal.method_6481(stack) && animal.method_5618() == 0 && !animal.method_6479()) {
                        skills.addXP(player.method_5667(), "beastmaster", 10);
                        if (skills.hasPerk(player.method_5667(), ModPerks.FARMER_BREEDER)) skills.addXP(player.method_5667(), "farming", 10);
                        ModNetworking.sendSyncPacket(sp);
                    }
                }
            } else {
                // FARMER_BREEDER allows Farmer to breed
                if (entity instanceof class_1429 animal) {
                    // Every other class, farming included, gets breeding XP only through
                    // FARMER_BREEDER. Without the perk, nothing is awarded here.
                    if (animal.method_6481(stack) && animal.method_5618() == 0 && !animal.method_6479() && skills.hasPerk(player.method_5667(), ModPerks.FARMER_BREEDER)) {
                        skills.addXP(player.method_5667(), "farming", 10);
                        ModNetworking.sendSyncPacket(sp);
                    }
                }
            }

            // Rogue Pickpocket
            if (pClass.equals("rogue")) {
                // Pickpocketing needs the rogue to pass method_5715, hold an empty main-hand stack
                // and target a class_3222.
                if (player.method_5715() && stack.method_7960() && entity instanceof class_3222 target) {
                    // Pickpocket requires being behind them
                    if (player.method_5720().method_1026(target.method_5720()) > 0.5) { // Behind
                        // Reached only when the method_1026 result of the two method_5720 vectors
                        // exceeds 0.5. Backstab uses the looser bound of 0.4.
                        int lvl = skills.getLevel(player.method_5667(), "rogue");
                        // Level 0 gives 10% and level 10 gives 30%. From level 45, 0.1 + 0.9
                        // reaches 1.0, which beats every nextFloat, so the roll always succeeds.
                        if (RANDOM.nextFloat() < (0.1 + (lvl * 0.02))) { // 10% base + 2% per level
                            // Success
                            int slot = RANDOM.nextInt(36);
                            class_1799 stolen = target.method_31548().method_5438(slot);
                            if (!stolen.method_7960()) {
                                // Takes one item off the target's stack, shrinking it in place.
                                // The name is captured before the split item is passed to the
                                // player's inventory call.
                                class_1799 loot = stolen.method_7971(1);
                                String lootName = loot.method_7964().getString();
                                player.method_31548().method_7398(loot);
                                player.method_7353(class_2561.method_43469("message.feudalrights.skills.rogue_steal_success", lootName), true);
                                skills.addXP(player.method_5667(), "rogue", 25);
                                // Each successful theft also costs 5 honor, alongside the 25 XP.
                                skills.addHonor(player.method_5667(), -5); // Bad act
                                ModNetworking.sendSyncPacket(sp);
                            } else {
                                player.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_empty"), true);
                            }
                        } else {
                            // Fail, alert target
                            target.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_steal_fail_target"), false);
                            // A failed roll grants no XP and changes no honor, but still ends the
                            // interaction below.
                            player.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_steal_fail_player"), true);
                        }
                        // Returned for every attempt made from behind, whether it succeeds, finds
                        // an empty slot or fails, so the default entity interaction is skipped.
                        return class_1269.field_5812;
                    }
                }
            }
            // All other cases fall through with field_5811.
            return class_1269.field_5811;
        });

        // Blacksmith Item Upgrading
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Uses the same single-hand and class_3222 guards as the entity handler.
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;

            class_2680 state = world.method_8320(hitResult.method_17777());
            // Only a class_2199 block at the hit position triggers the blacksmith logic.
            if (state.method_26204() instanceof class_2199) {
                SkillManager skills = SkillManager.getServerState((class_3218) world);
                String pClass = skills.getPlayerClass(player.method_5667());
                if (pClass.equals("blacksmith")) {
                    // Any anvil use by a blacksmith earns 2 XP and a sync first, even when the
                    // upgrade below fails or is never attempted.
                    skills.addXP(player.method_5667(), "blacksmith", 2);
                    ModNetworking.sendSyncPacket(sp);
                    
                    // BLACKSMITH_MASTERWORK: XP Cost to upgrade items in hand
                    if (player.method_5715() && skills.hasPerk(player.method_5667(), ModPerks.BLACKSMITH_MASTERWORK)) {
                        class_1799 itemStack = player.method_6047();
                        // Only stacks that pass method_7963 can be upgraded. Others fall through
                        // to the normal anvil interaction.
                        if (itemStack.method_7963()) {
                            // Reads the field_49628 component, defaulting to
                            // class_9279.field_49302. The compound from method_57461 is edited and
                            // then written back with method_57379.
                            class_9279 customData = itemStack.method_57825(class_9334.field_49628, class_9279.field_49302);
                            class_2487 nbt = customData.method_57461();
                            int quality = nbt.method_10550("feudal_quality");
                            // Quality runs from 0 to 3. At 3 nothing happens, and the method
                            // returns field_5811.
                            if (quality < 3) {
                                // The cost is 5 times the next quality: 5, then 10, then 15. Going
                                // from 0 to 3 therefore takes 30 of field_7520 in total.
                                if (player.field_7520 >= (5 * (quality + 1))) {
                                    player.method_7316(-5 * (quality + 1)); // Consume 5 XP per quality level
                                    nbt.method_10569("feudal_quality", quality + 1);
                                    itemStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                    
                                    // Prefixes the current display name with a §6 code and the new
                                    // level; at quality 1 that prefix is "+1 ".
                                    itemStack.method_57379(class_9334.field_49631, class_2561.method_43470("§6+" + (quality + 1) + " " + itemStack.method_7964().getString()));
                                    
                                    // Enchant with Unbreaking based on quality
                                    class_2378<class_1887> registry = world.method_30349().method_30530(class_7924.field_41265);
                                    // The Unbreaking level applied by method_7978 equals the new
                                    // quality, from 1 to 3.
                                    class_6880.class_6883<class_1887> unbreaking = registry.method_40264(class_1893.field_9119).get();
                                    itemStack.method_7978(unbreaking, quality + 1);

                                    world.method_8396(null, hitResult.method_17777(), class_7923.field_41172.method_10223(class_2960.method_60654("block.anvil.use")), class_3419.field_15245, 1.0f, 1.0f);
                                    player.method_7353(class_2561.method_43471("message.feudalrights.skills.item_upgraded"), true);
                                    // A successful upgrade pays these 50 XP on top of the 2
                                    // granted earlier.
                                    skills.addXP(player.method_5667(), "blacksmith", 50); // Substantial reward
                                    ModNetworking.sendSyncPacket(sp);
                                    return class_1269.field_5812; // Skip default anvil interaction
                                } else {
                                    // When field_7520 is too low, only this message is shown, and
                                    // the method ends with field_5811.
                                    player.method_7353(class_2561.method_43471("message.feudalrights.skills.insufficient_xp"), true);
                                }
                            }
                        }
                    }
                }
            }

            return class_1269.field_5811;
        });

        // Attack Interactions (Poison Blade, Backstab, Shield Pierce, Blacksmith Keen Edge, Warrior Cleave)
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Non-main-hand calls, non-class_1309 targets and non-class_3222 attackers all pass
            // through without any bonus.
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;
            if (!(entity instanceof class_1309 target)) return class_1269.field_5811;
            if (!(player instanceof class_3222 sPlayer)) return class_1269.field_5811;

            SkillManager skills = SkillManager.getServerState((class_3218) world);
            String pClass = skills.getPlayerClass(sPlayer.method_5667());

            // Captured before Poison Blade adds the same field_5909 effect, so a poisoned swing
            // cannot also shatter on that same hit.
            boolean wasSlowed = target.method_6059(class_1294.field_5909);

            // Poison Blade
            if (sPlayer.method_5752().contains("PoisonBlade")) {
                // The tag is removed before the effects apply, so one tag arms exactly one hit.
                sPlayer.method_5738("PoisonBlade");
                // Durations are in ticks at 20 per second, and both effects use amplifier 1.
                target.method_6092(new class_1293(class_1294.field_5899, 140, 1)); // 7s
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // 4s
                
                ((class_3218) world).method_14199(class_2398.field_11249, target.method_23317(), target.method_23318() + 1, target.method_23321(), 15, 0.2, 0.5, 0.2, 0.1);
                world.method_8396(null, target.method_24515(), class_3417.field_14657, class_3419.field_15248, 1.0f, 1.5f);
                sPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.poison_blade_hit"), true);
            }

            // Backstab (Rogue) - extra damage when hitting from behind
            if (skills.hasPerk(sPlayer.method_5667(), ModPerks.ROGUE_BACKSTAB)) {
                // Uses the same method_1026 test of method_5720 vectors as pickpocketing, but with
                // a 0.4 bound. It checks only the perk, not the class.
                if (sPlayer.method_5720().method_1026(target.method_5720()) > 0.4) {
                    // The 7 bonus damage lands before the normal attack, because this handler
                    // returns field_5811 and lets the attack proceed.
                    target.method_5643(world.method_48963().method_48802(sPlayer), 7.0f); // Extra raw damage
                    // field_6008 is zeroed right after the bonus hit, so the next damage call here
                    // and the swing itself are not swallowed by it.
                    target.field_6008 = 0;
                    ((class_3218) world).method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1, target.method_23321(), 15, 0.3, 0.3, 0.3, 0.2);
                    world.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.2f);
                    sPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.backstab"), true);
                }
            }

            // Blacksmith Keen Edge
            if (skills.hasPerk(sPlayer.method_5667(), ModPerks.BLACKSMITH_KEEN_EDGE)) {
                // Adds 3 flat damage on every main-hand hit by the perk holder, followed by the
                // same field_6008 reset.
                target.method_5643(world.method_48963().method_48802(sPlayer), 3.0f);
                target.field_6008 = 0;
                ((class_3218) world).method_14199(class_2398.field_11227, target.method_23317(), target.method_23318() + 1, target.method_23321(), 2, 0.1, 0.1, 0.1, 0.05);
            }

            // Warrior Cleave (AoE)
            if (skills.hasPerk(sPlayer.method_5667(), ModPerks.WARRIOR_CLEAVE)) {
                // Collects class_1309 entities in the target's box grown by 2.5. It leaves out the
                // target, the attacker and any entity for which method_5722 with the attacker is
                // true.
                List<class_1309> nearbyList = world.method_8390(class_1309.class, target.method_5829().method_1014(2.5), e -> e != target && e != sPlayer && !e.method_5722(sPlayer));
                for(class_1309 nearby : nearbyList) {
                    // Each collected entity takes 4 damage from the attacker.
                    nearby.method_5643(world.method_48963().method_48802(sPlayer), 4.0f);
                }
                // Particles appear only when at least one nearby entity was hit.
                if (!nearbyList.isEmpty()) {
                    ((class_3218) world).method_14199(class_2398.field_11227, target.method_23317(), target.method_23318() + 1, target.method_23321(), 5, 0.5, 0.2, 0.5, 0.1);
                }
            }

            // Ranger Piercing Shot
            if (skills.hasPerk(sPlayer.method_5667(), ModPerks.RANGER_PIERCING_SHOT) && target instanceof class_3222 targetPlayer) {
                // Applies only when the struck player passes method_6039. It then puts field_8255
                // on a 100-tick cooldown and calls method_6021.
                if (targetPlayer.method_6039()) {
                    targetPlayer.method_7357().method_7906(class_1802.field_8255, 100); // 5s stuns shields
                    targetPlayer.method_6021();
                    world.method_8396(null, target.method_24515(), class_3417.field_15239, class_3419.field_15248, 1.0f, 1.0f);
                    sPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.shield_pierced"), true);
                }
            }

            // Alchemist Oil
            boolean hasOil = target.method_5752().contains("Oiled");
            // hasOil was read before tagging, so the hit that applies oil cannot also ignite it.
            // The chance is 30% per hit while the target is unoiled.
            if (skills.hasPerk(sPlayer.method_5667(), ModPerks.ALCHEMIST_OIL) && RANDOM.nextFloat() < 0.3f && !hasOil) {
                // The tag stays on the target until a fire hit consumes it below.
                target.method_5780("Oiled");
                sPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.oiled"), true);
                ((class_3218) world).method_14199(class_2398.field_20534, target.method_23317(), target.method_23318() + 1, target.method_23321(), 10, 0.2, 0.5, 0.2, 0.0);
            }

            // Brittle Freeze (Frost -> Shatter)
            boolean isFrozen = wasSlowed || target.method_32314();
            // Reads player, the same object as sPlayer. Only a class_1743 held item counts as
            // heavy.
            boolean isHeavyHit = player.method_6047().method_7909() instanceof class_1743;

            // Needs both conditions: the target had field_5909 before this hit or passes
            // method_32314, and the attacker holds a class_1743.
            if (isFrozen && isHeavyHit) {
                // Extra damage with Axe on frozen targets
                target.method_5643(world.method_48963().method_48830(), 10.0f); // Magic damage to bypass armor
                world.method_8396(null, target.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("block.glass.break")), class_3419.field_15248, 1.5f, 0.5f);
                ((class_3218) world).method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1, target.method_23321(), 20, 0.5, 0.5, 0.5, 0.1);
                // Removing field_5909 means a second axe hit shatters only if the target is slowed
                // again or still passes method_32314.
                target.method_6016(class_1294.field_5909);
                sPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.shatter"), true);
            }

            // Magical Alchemical Burst (Oiled + Fire)
            class_2378<class_1887> registry = world.method_30349().method_30530(class_7924.field_41265);
            class_6880.class_6883<class_1887> fireAspect = registry.method_40264(class_1893.field_9124).get();
            // A fire hit means the held item has a fireAspect level above 0 or the attacker passes
            // method_5809.
            boolean isFireHit = class_1890.method_8225(fireAspect, sPlayer.method_6047()) > 0 || sPlayer.method_5809();

            // Also triggers when the target itself passes method_5809, with no fire hit needed.
            if (hasOil && (isFireHit || target.method_5809())) {
                // Creates a 2.0 explosion at the target's feet using class_7867.field_40888. The
                // oil is removed afterwards, so each coat bursts once.
                world.method_8437(null, target.method_23317(), target.method_23318(), target.method_23321(), 2.0f, class_1937.class_7867.field_40888);
                target.method_5639(10.0f);
                target.method_5738("Oiled"); // Consume oil
                sPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.ignited"), true);
                // Only alchemists get the 10 XP, though any oiled target can burst.
                if (pClass.equals("alchemist")) {
                    skills.addXP(sPlayer.method_5667(), "alchemist", 10);
                    ModNetworking.sendSyncPacket(sPlayer);
                }
            }

            // Always passes, so the vanilla attack follows every bonus above.
            return class_1269.field_5811;
        });

        // Ticker for auras and buffs (Class Synergies)
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs every tick, before the 20-tick gate, for every player not passing method_7325.
            server.method_3760().method_14571().stream().filter(p -> !p.method_7325()).forEach(ManaManager::tick); // Mana regenerates every tick
            // The rest of the listener runs only when method_3780 is a multiple of 20.
            if (server.method_3780() % 20 != 0) return; // Every 1s
            
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_7325()) continue;
                class_3218 world = (class_3218) player.method_37908();
                // Skill state is looked up from each player's current world.
                SkillManager skills = SkillManager.getServerState(world);
                UUID id = player.method_5667();

                // Rogue Shadow Walk
                if (skills.hasPerk(id, ModPerks.ROGUE_SHADOW_WALK) && player.method_5715()) {
                    // At light 7 or below, the two 40-tick effects apply. The 220-tick effect is
                    // renewed every 20 ticks, so it never falls under 200 while the player stays
                    // dark.
                    int light = world.method_22339(player.method_24515());
                    if (light <= 7) { // Invisible in dark
                        player.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false));
                        player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false));
                        player.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false));
                    }
                }

                // Ranger/Hunter Stealth & Detection
                if (skills.hasPerk(id, ModPerks.RANGER_CAMOUFLAGE) && player.method_5715()) {
                    // Foliage means the player's block has field_15503 or field_20338, or the
                    // block below has field_15503.
                    class_2338 pPos = player.method_24515();
                    // Check if pPos or the block BELOW is foliage
                    boolean inFoliage = world.method_8320(pPos).method_26164(class_3481.field_15503) || world.method_8320(pPos).method_26164(class_3481.field_20338) || 
                                      world.method_8320(pPos.method_10074()).method_26164(class_3481.field_15503);
                    
                    if (inFoliage) {
                        player.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false));
                    }

                    // Holding a bow or crossbow makes nearby entities glow
                    class_1799 heldStack = player.method_6047();
                    // Still inside the camouflage branch, so it needs the perk and method_5715.
                    // Every class_1309 within 30 of the player's block, except the player, gets
                    // field_5912 for 10 ticks. That is half the 20-tick interval, so it shows for
                    // about half of each second.
                    if (heldStack.method_7909() instanceof class_1753 || heldStack.method_7909() instanceof class_1764) {
                        world.method_8390(class_1309.class, new class_238(player.method_24515()).method_1014(30.0), e -> e != player).forEach(e -> {
                            e.method_6092(new class_1293(class_1294.field_5912, 10, 0, false, false));
                        });
                    }
                }
                // Eagle Eye is separate from camouflage and needs no method_5715, only a
                // class_1753 or class_1764 in hand.
                if (skills.hasPerk(id, ModPerks.RANGER_EAGLE_EYE)) {
                    class_1799 heldStack = player.method_6047();
                    if (heldStack.method_7909() instanceof class_1753 || heldStack.method_7909() instanceof class_1764) {
                        player.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false));
                    }
                }

                // Warrior Strength
                if (skills.hasPerk(id, ModPerks.WARRIOR_STRENGTH)) {
                    // The 40-tick effects here are renewed every 20 ticks, so they overlap and
                    // stay on without gaps while the perk is held.
                    player.method_6092(new class_1293(class_1294.field_5910, 40, 0, false, false));
                }

                // Blacksmith Resistance
                if (skills.hasPerk(id, ModPerks.BLACKSMITH_TEMPERING)) {
                    player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false));
                }
                // Applies the same field_5907 effect at amplifier 0 as Tempering.
                if (skills.hasPerk(id, ModPerks.BLACKSMITH_HEAVY_PLATING)) {
                    player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false));
                }

                // Beastmaster Passives
                if (skills.hasPerk(id, ModPerks.BEAST_FRIEND)) {
                    // Nearby mobs stop targeting the player
                    world.method_8390(class_1308.class, player.method_5829().method_1014(10.0), mob -> mob.method_5968() == player).forEach(mob -> {
                        // The clearing runs once a second, so a mob can keep its target for up to
                        // 20 ticks in between.
                        mob.method_5980(null);
                    });
                }
                if (skills.hasPerk(id, ModPerks.BEAST_TAMER_SPEED)) {
                    // Only a ridden class_1309 is buffed, and both of its effects use amplifier 1.
                    class_1297 riding = player.method_5854();
                    if (riding instanceof class_1309 mount) {
                        mount.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false));
                        mount.method_6092(new class_1293(class_1294.field_5913, 40, 1, false, false));
                    }
                }

                // Miner Effects
                if (skills.hasPerk(id, ModPerks.MINER_HASTE)) {
                    // Haste applies below a method_23318 of 40, while Blast Resist uses 50.
                    // Between 40 and 50, only Blast Resist applies.
                    if (player.method_23318() < 40) {
                        player.method_6092(new class_1293(class_1294.field_5917, 40, 0, false, false));
                        player.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false));
                    }
                }
                if (skills.hasPerk(id, ModPerks.MINER_BLAST_RESIST) && player.method_23318() < 50) {
                    player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false));
                }

                // Farmer Green Thumb (Random growth around player)
                if (skills.hasPerk(id, ModPerks.FARMER_GREEN_THUMB)) {
                    // Combined with the 20-tick gate, the area around the player gets a growth
                    // pass about once every ten seconds.
                    if (RANDOM.nextInt(10) == 0) { // 1 in 10 chance per second
                        // Checks every position that method_25996 yields around the player's block
                        // with ranges 3, 1 and 3.
                        class_2338.method_25996(player.method_24515(), 3, 1, 3).forEach(cropPos -> {
                            class_2680 cropState = world.method_8320(cropPos);
                            // Skips crops that already pass method_9825, the same check that gates
                            // harvest XP.
                            if (cropState.method_26204() instanceof class_2302 crop && !crop.method_9825(cropState)) {
                                // Passes the world's own method_8409 random, not RANDOM.
                                crop.method_9652(world, world.method_8409(), cropPos, cropState);
                            }
                        });
                    }
                }
            }
        });
    }
}
