/*
 * Handles a religion system through two server-side interaction listeners and a static invite
 * table. Using an item on a ModBlocks.SHRINE either opens religion creation for a player whose
 * direction is NONE, or turns the held item into faith through getSacrificeValue, with a bonus
 * when the estate has an active CHAPLAIN court office and some influence added to that estate.
 * Using a qualifying item on another player records an invite in conversionInvites and sends the
 * target a prompt. acceptReligion later reads and clears that invite to copy the preacher's
 * religion onto the target. Each call to register adds both listeners again.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ReligionHandler {

    /**
     * Maps a target's UUID to the UUID of the preacher who invited them. A target holds at most
     * one pending invite, so a newer preaching overwrites the older entry. The map is a static
     * field, so it lives only in memory and is shared by every world.
     */
    public static final Map<UUID, UUID> conversionInvites = new HashMap<>();

    public static void register() {
        // 1. АЛТАРЬ (SHRINE) - ВОЗНАГРАЖДЕНИЕ БОГОВ
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Any hand other than class_1268.field_5808 returns field_5811, so the offering logic
            // runs for that one hand only.
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            class_2680 state = world.method_8320(hitResult.method_17777());
            if (state.method_26204() == ModBlocks.SHRINE) {
                class_1799 stack = player.method_5998(hand);
                // An empty hand is not an offering, so the listener steps aside without messages
                // or state changes.
                if (stack.method_7960()) return class_1269.field_5811;
                
                // On the world.field_9236 side this answers field_5812 without touching state,
                // because the manager lookups below cast world to class_3218.
                if (world.field_9236) return class_1269.field_5812;
                
                if (player instanceof class_3222 serverPlayer) {
                    ReligionManager rm = ReligionManager.getServerState((class_3218) world);
                    ReligionManager.ReligionDirection dir = rm.getDirection(player.method_5667());
                    
                    // A player with no direction gets the creation menu, and nothing is consumed.
                    if (dir == ReligionManager.ReligionDirection.NONE) {
                        // Если верующий не выбрал религию - открываем ему меню на Алтаре!
                        ServerPlayNetworking.send(serverPlayer, new ModNetworking.OpenReligionCreationPayload());
                        return class_1269.field_5812;
                    }
                    
                    // Unlisted items score 0 and lead to the refusal branch. For example,
                    // MONOTHEISM with class_1802.field_8477 scores 150.
                    int faithGain = getSacrificeValue(dir, stack.method_7909());
                    if (faithGain > 0) {
                        EstateManager em = EstateManager.getServerState((class_3218) world);
                        Estate estate = em.getEstateAt(hitResult.method_17777());
                        // The estate that owns the shrine's position is preferred; the player's
                        // own estate is used only when the shrine stands outside any estate.
                        if (estate == null) estate = em.getEstateForPlayer(player.method_5667());
                        
                        if (estate != null && em.hasActiveCourtOffice(estate, CourtRole.CHAPLAIN)) {
                            // The cast truncates: 25 becomes 37 (37.5), and 150 becomes 225.
                            faithGain = (int)(faithGain * 1.5);
                        }
                        
                        rm.addFaith(player.method_5667(), faithGain);
                        if (estate != null) {
                            // Influence is faith divided by 25, rounded down, with a floor of 1.
                            // 37 faith gives 1 influence and 225 gives 9.
                            int infGain = Math.max(1, faithGain / 25);
                            estate.addInfluence(infGain);
                            // em.method_80() runs only in this branch, after the estate's
                            // influence has changed.
                            em.method_80();
                        }

                        // One item is taken per use whatever the stack size, so a stack of 64
                        // needs 64 uses to offer completely. When player.method_7337() is true,
                        // nothing is taken.
                        if (!player.method_7337()) {
                            stack.method_7934(1);
                        }

                        class_3218 sw = (class_3218) world;
                        // Ten particles are spawned centred on the block column at x+0.5, z+0.5
                        // and 1.2 blocks above its base.
                        sw.method_14199(class_2398.field_22246, hitResult.method_17777().method_10263() + 0.5, hitResult.method_17777().method_10264() + 1.2, hitResult.method_17777().method_10260() + 0.5, 10, 0.2, 0.2, 0.2, 0.05);
                        sw.method_8396(null, hitResult.method_17777(), class_3417.field_23117.comp_349(), class_3419.field_15245, 1.0f, 1.0f);
                        
                        player.method_7353(class_2561.method_43470("§dВаше божество благосклонно к дарам. (+" + faithGain + " Веры)"), true);
                    } else {
                        // A refused offering keeps the item, and the listener still returns
                        // field_5812.
                        player.method_7353(class_2561.method_43470("§cВаше божество не примет это подношение."), true);
                    }
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        });

        // 2. ЧТЕНИЕ СВЯЩЕННОГО ПИСАНИЯ ПЕРЕД ИГРОКОМ
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The listener acts only on the non-field_9236 side and only for
            // class_1268.field_5808, mirroring the shrine listener.
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;
            if (player instanceof class_3222 preacher) {
                if (entity instanceof class_3222 target) {
                    class_1799 stack = preacher.method_5998(hand);
                    // All three must hold: the item is class_1802.field_8360, its display name
                    // contains "Священное Писание" anywhere (so any item of that kind renamed to
                    // include it qualifies), and preacher.method_5715() is true.
                    if (stack.method_31574(class_1802.field_8360) && stack.method_7964().getString().contains("Священное Писание") && preacher.method_5715()) {
                        ReligionManager rm = ReligionManager.getServerState((class_3218) world);
                        ReligionManager.ReligionDirection preacherDir = rm.getDirection(preacher.method_5667());
                        
                        if (preacherDir == ReligionManager.ReligionDirection.NONE) {
                            preacher.method_7353(class_2561.method_43470("§cУ вас нет веры, чтобы проповедовать её другим!"), true);
                            return class_1269.field_5812;
                        }

                        // Уровень веры священника
                        int level = rm.getLevel(preacher.method_5667());
                        // Faith levels 0 to 2 are refused, and the message shows the current level
                        // out of 3.
                        if (level < 3) {
                            preacher.method_7353(class_2561.method_43470("§cВаш уровень веры слишком мал (" + level + "/3) для чтения проповедей!"), true);
                            return class_1269.field_5812;
                        }

                        // This only sends the target a prompt. The conversion itself happens later,
                        // when the target accepts the invite stored for them.
                        conversionInvites.put(target.method_5667(), preacher.method_5667());
                        // The prompt carries the religion's name, the direction's enum name and
                        // the preacher's UUID. The target can reply with these values.
                        ServerPlayNetworking.send(target, new ModNetworking.OpenReligionPromptPayload(
                                rm.getReligionName(preacher.method_5667()), 
                                preacherDir.name(),
                                preacher.method_5667()
                        ));
                        
                        preacher.method_7353(class_2561.method_43470("§aВы открыли Священное Писание перед игроком " + target.method_5477().getString() + "."), true);
                        
                        class_3218 sw = (class_3218) world;
                        sw.method_14199(class_2398.field_11215, target.method_23317(), target.method_23318() + 1.5, target.method_23321(), 25, 0.5, 0.5, 0.5, 0.1);
                        sw.method_8396(null, target.method_24515(), class_3417.field_15119, class_3419.field_15248, 1.0f, 1.0f);
                        return class_1269.field_5812;
                    }
                }
            }
            return class_1269.field_5811;
        });
    }

    /**
     * Reads the invite, then re-reads the preacher's direction and name at acceptance time rather
     * than at invite time, so changes made in between are what the target receives. The invite is
     * removed both on success and when the preacher's direction is NONE. When there is no invite,
     * the map is left as is.
     */
    public static void acceptReligion(class_3222 target) {
        UUID preacherUuid = conversionInvites.get(target.method_5667());
        if (preacherUuid == null) {
            target.method_7353(class_2561.method_43470("§cУ вас нет активных предложений о принятии веры!"), true);
            return;
        }

        class_3218 world = target.method_51469();
        ReligionManager rm = ReligionManager.getServerState(world);
        ReligionManager.ReligionDirection dir = rm.getDirection(preacherUuid);
        String religionName = rm.getReligionName(preacherUuid);

        // The preacher has no religion now, so the stale invite is dropped and nothing is created.
        if (dir == ReligionManager.ReligionDirection.NONE) {
            target.method_7353(class_2561.method_43470("§cРелигия проповедника более не существует."), true);
            conversionInvites.remove(target.method_5667());
            return;
        }

        // The target gets the preacher's direction and name through createReligion. Only after
        // that is the invite removed, so it is consumed once.
        rm.createReligion(target.method_5667(), dir, religionName);
        conversionInvites.remove(target.method_5667());

        // Сообщение принявшему
        target.method_7353(class_2561.method_43470("§aВы приняли веру: §e" + religionName + " (" + dir.displayName + ")!"), false);
        world.method_14199(class_2398.field_11211, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.5, 0.5, 0.5, 0.1);
        world.method_8396(null, target.method_24515(), class_3417.field_15195, class_3419.field_15248, 0.8f, 1.0f);

        // Сообщение священнику
        class_3222 preacher = world.method_8503().method_3760().method_14602(preacherUuid);
        // The 100-faith reward is granted only if the preacher is online at this moment. The
        // invite is already gone, so an offline preacher never receives it later.
        if (preacher != null) {
            preacher.method_7353(class_2561.method_43470("§aИгрок " + target.method_5477().getString() + " принял вашу веру! Вам начислено §d+100 веры§a."), false);
            // +100 веры священнику
            rm.addFaith(preacherUuid, 100);
        }
    }

    /**
     * Scores an offering by the pair of direction and item: the same item can be worth different
     * amounts or nothing under different directions. Items not listed, and directions with no case
     * here such as NONE, fall through to 0, which the shrine listener treats as a refusal.
     */
    public static int getSacrificeValue(ReligionManager.ReligionDirection direction, class_1792 item) {
        switch (direction) {
            case PAGANISM:
                if (item == class_1802.field_8389 || item == class_1802.field_8046 || item == class_1802.field_8726 || item == class_1802.field_8748 || item == class_1802.field_8504) return 2;
                if (item == class_1802.field_8261 || item == class_1802.field_8176 || item == class_1802.field_8544 || item == class_1802.field_8347 || item == class_1802.field_8752) return 3;
                if (item == class_1802.field_8511) return 1;
                if (item == class_1802.field_8606) return 3;
                if (item == class_1802.field_8745) return 5;
                break;
            case NATURE_WORSHIP:
                if (item == class_1802.field_8861 || item == class_1802.field_8179 || item == class_1802.field_8567 || item == class_1802.field_8186) return 1;
                if (item == class_1802.field_8229 || item == class_1802.field_8512) return 3;
                if (item == class_1802.field_8279) return 5;
                if (item == class_1802.field_17535 || item == class_1802.field_17536 || item == class_1802.field_17537 || item == class_1802.field_17538 || item == class_1802.field_17539 || item == class_1802.field_17540) return 10;
                if (item == class_1802.field_8463) return 100;
                break;
            case CULT:
                if (item == class_1802.field_8680) return 5;
                if (item == class_1802.field_8634) return 15;
                if (item == ModItems.SOUL_CANDY) return 25;
                if (item == class_1802.field_8791) return 200;
                break;
            case MONOTHEISM:
                if (item == class_1802.field_8620) return 10;
                if (item == class_1802.field_8695) return 25;
                if (item == ModItems.STEEL_INGOT) return 40;
                if (item == class_1802.field_8601) return 15;
                if (item == class_1802.field_8477) return 150;
                break;
            case MYTHOLOGY:
                // Coin values grow by a factor of 16 per tier: 1, 16, 256.
                if (item == ModItems.COIN_BRONZE) return 1;
                if (item == ModItems.COIN_SILVER) return 16;
                if (item == ModItems.COIN_GOLD) return 256;
                if (item == class_1802.field_8529) return 12;
                if (item == class_1802.field_8687) return 30;
                if (item == ModItems.ROYAL_TOKEN) return 50;
                break;
        }
        return 0;
    }

    public static void applyReligionBuffs(class_3222 player) {
    }
}
