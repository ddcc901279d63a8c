/*
 * Defines the mod's network payloads and the server side of every request the client sends, plus
 * the helpers that push state back to clients. registerGlobalReceivers first registers each
 * payload type for the direction it travels, then installs one receiver per client-to-server type.
 * Each receiver hands its body to context.server().execute and from there calls into estate,
 * religion, guild, quest, market, trade post, wallet and skill managers, often ending with a send
 * such as sendSyncPacket, sendMapUpdate or sendContractsSync. PerformSkillPayload is the only path
 * into executeSkill, which checks a per-player cooldown kept in playerSkillCooldowns, spends mana
 * or stamina, records the use and then applies the perk's effects. The nested records carry the
 * payload fields, and each CODEC fixes the order in which those fields travel.
 */
package com.example.feudalrights.network;

import com.example.feudalrights.block.ExportTableBlockEntity;
import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.block.MarketBlockEntity;
import com.example.feudalrights.block.TradePostBlockEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.DecreeManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.FeudalTitle;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.gui.ShrineScreenHandler;
import com.example.feudalrights.gui.TradePostScreenHandler;
import com.example.feudalrights.guild.GuildContract;
import com.example.feudalrights.guild.GuildContractManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.handler.AbilityHandler;
import com.example.feudalrights.handler.AlchemistHandler;
import com.example.feudalrights.handler.BeastmasterHandler;
import com.example.feudalrights.handler.CombatHandler;
import com.example.feudalrights.handler.MagicHandler;
import com.example.feudalrights.handler.ReligionHandler;
import com.example.feudalrights.handler.StealthManager;
import com.example.feudalrights.handler.VisualsHandler;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.quest.Quest;
import com.example.feudalrights.quest.QuestCooldownManager;
import com.example.feudalrights.quest.QuestManager;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.shop.RoyalShopManager;
import com.example.feudalrights.skills.ManaManager;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1456;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4844;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class ModNetworking {

    /**
     * Maps a player's UUID to the System.currentTimeMillis() value at which each perk was last
     * used through executeSkill. recordServerSkillUse writes it; isSkillCoolingDown and
     * executeSkill's remaining-time message read it. It is a plain HashMap held only in memory, so
     * it starts empty when the class is loaded. In this class it is touched only from tasks passed
     * to context.server().execute.
     */
    private static final Map<UUID, Map<ModPerks, Long>> playerSkillCooldowns = new HashMap<>();

    /**
     * The playC2S entries are payloads the client sends and this class receives; the playS2C
     * entries are payloads sent to clients with ServerPlayNetworking.send. Every payload type is
     * registered in this method before the receiver for its ID is installed below. Every
     * client-to-server type in the list has exactly one receiver further down.
     */
    public static void registerGlobalReceivers() {
        PayloadTypeRegistry.playC2S().register(ClaimChunkPayload.ID, ClaimChunkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UnclaimChunkPayload.ID, UnclaimChunkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(EstateActionPayload.ID, EstateActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MarketTransactionPayload.ID, MarketTransactionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PerformSkillPayload.ID, PerformSkillPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GuildActionPayload.ID, GuildActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MarketConfigPayload.ID, MarketConfigPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MarketBuyPayload.ID, MarketBuyPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ExportSellPayload.ID, ExportSellPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectRacePayload.ID, SelectRacePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UnlockPerkPayload.ID, UnlockPerkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectClassPayload.ID, SelectClassPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RenounceClassPayload.ID, RenounceClassPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ResetPerksPayload.ID, ResetPerksPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityUsePayload.ID, AbilityUsePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CastSpellPayload.ID, CastSpellPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetDecreePayload.ID, SetDecreePayload.CODEC);
        // A server-to-client type sits among the client-to-server ones; its direction comes from
        // playS2C versus playC2S, not from its place in this list.
        PayloadTypeRegistry.playS2C().register(SyncVisitorLogPayload.ID, SyncVisitorLogPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(QuestActionPayload.ID, QuestActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TradePostPayload.ID, TradePostPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TradePostActionPayload.ID, TradePostActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(WalletActionPayload.ID, WalletActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RenameEstatePayload.ID, RenameEstatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BuyRevelationPayload.ID, BuyRevelationPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DirectMinionsPayload.ID, DirectMinionsPayload.CODEC);

        PayloadTypeRegistry.playC2S().register(RequestMapPayload.ID, RequestMapPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PlayAttackAnimationPayload.ID, PlayAttackAnimationPayload.CODEC);

        // ПРОСТРАНСТВЕННЫЙ ПЕРЕКАТ (DODGE ROLL)
        PayloadTypeRegistry.playC2S().register(DodgePayload.ID, DodgePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PlayerDeathPayload.ID, PlayerDeathPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(SyncAttackAnimationPayload.ID, SyncAttackAnimationPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(SyncMarketPayload.ID, SyncMarketPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncSkillsPayload.ID, SyncSkillsPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncStaminaPayload.ID, SyncStaminaPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncZonePayload.ID, SyncZonePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncGuildPayload.ID, SyncGuildPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncMapPayload.ID, SyncMapPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenReligionPromptPayload.ID, OpenReligionPromptPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AcceptReligionPayload.ID, AcceptReligionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenReligionCreationPayload.ID, OpenReligionCreationPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CreateReligionPayload.ID, CreateReligionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CreateScripturePayload.ID, CreateScripturePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncManaPayload.ID, SyncManaPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenGuildCreationPayload.ID, OpenGuildCreationPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CreateGuildPayload.ID, CreateGuildPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncGuildContractsPayload.ID, SyncGuildContractsPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestGuildContractsPayload.ID, RequestGuildContractsPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CompleteContractPayload.ID, CompleteContractPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(OpenRoyalShopPayload.ID, OpenRoyalShopPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RoyalShopBuyPayload.ID, RoyalShopBuyPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RoyalShopClaimDailyPayload.ID, RoyalShopClaimDailyPayload.CODEC);

        // Buys the entry named by the client-supplied entryId, then resends the shop state (token
        // count, daily-claim flag and remaining cooldown) through sendOpenRoyalShop. The resend
        // does not look at whether the purchase went through, so the client gets fresh values
        // after every request.
        ServerPlayNetworking.registerGlobalReceiver(RoyalShopBuyPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                RoyalShopManager.purchase(context.player(), payload.entryId());
                sendOpenRoyalShop(context.player());
            });
        });

        // Same pattern as the purchase receiver: claimDaily decides whether the daily reward is
        // due, and sendOpenRoyalShop then reports the updated canClaimDaily flag and remaining
        // milliseconds.
        ServerPlayNetworking.registerGlobalReceiver(RoyalShopClaimDailyPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                RoyalShopManager.claimDaily(context.player());
                sendOpenRoyalShop(context.player());
            });
        });

        // --- 🔥 СЕРВЕРНЫЙ ОБРАБОТЧИК: ПРОСТРАНСТВЕННЫЙ ПЕРЕКАТ (DODGE ROLL) ---
        ServerPlayNetworking.registerGlobalReceiver(DodgePayload.ID, (payload, context) -> {
            // Handles a dodge request. The four booleans only say which movement keys were held;
            // cost, direction, distance, the dodging window and the effects are all decided here
            // from the player's perks, stamina and mana.
            context.server().execute(() -> {
                class_3222 player = context.player();
                // Any of these three player checks ends the request before anything is spent.
                if (player.method_7325() || player.method_29504() || player.method_5765()) return;

                // Защита от наложения перекатов
                if (CombatHandler.isDodging(player)) return;

                // Perks are read once from the world's SkillManager state. hasTumble picks the
                // stamina cost, push strength, dodging window and extra particles; hasBlink makes
                // the mana-based teleport possible.
                class_3218 world = player.method_51469();
                SkillManager sm = SkillManager.getServerState(world);
                boolean hasTumble = sm.hasPerk(player.method_5667(), ModPerks.ROGUE_TUMBLE);
                boolean hasBlink = sm.hasPerk(player.method_5667(), ModPerks.MAGIC_BLINK);

                // 1. Проверяем и списываем выносливость
                float staminaCost = hasTumble ? 9.0f : 18.0f;
                // Stamina is spent first for both variants: 9 with ROGUE_TUMBLE, 18 without. The
                // blink branch spends 15 mana on top of this, so a blink costs stamina and mana
                // together. When consume returns false, the no_stamina_dodge key is sent and the
                // request ends with no movement and no dodging window.
                if (!StaminaManager.consume(player, staminaCost)) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.combat.no_stamina_dodge"), true);
                    return;
                }

                // 2. Расчет вектора рывка
                float yaw = player.method_36454();
                // The value from method_36454 goes through Math.toRadians, so it is treated as
                // degrees before Math.sin and Math.cos use it.
                double rad = Math.toRadians(yaw);
                double dx = 0, dz = 0;
                // The key flags are copied into locals because b is overwritten below when no key
                // was held.
                boolean f = payload.forward();
                boolean b = payload.back();
                boolean l = payload.left();
                boolean r = payload.right();

                // Если нажимаем кнопку переката просто на месте, перемещаемся назад
                if (!f && !b && !l && !r) { b = true; }

                // Forward is (−sin, cos) and right is (−cos, −sin) of the yaw. Worked example: yaw
                // 0 gives forward (0, 1) and right (−1, 0); yaw 90 gives forward (−1, 0) and right
                // (0, −1). The two are always perpendicular, because their dot product is sin·cos
                // − cos·sin = 0.
                double fwdX = -Math.sin(rad), fwdZ = Math.cos(rad);
                double rightX = -Math.cos(rad), rightZ = -Math.sin(rad); // Вектор вправо

                // Each held key adds or subtracts one of the two vectors, so opposite keys cancel:
                // forward with back, or left with right, add nothing. Two adjacent keys give a sum
                // of length √2; forward plus right at yaw 0 is (−1, 1). method_1029 is applied to
                // the sum before either branch below uses it.
                if (f) { dx += fwdX; dz += fwdZ; }
                if (b) { dx -= fwdX; dz -= fwdZ; }
                if (l) { dx -= rightX; dz -= rightZ; }
                if (r) { dx += rightX; dz += rightZ; }

                class_243 dir = new class_243(dx, 0, dz).method_1029();

                // 3. Маг с перком мерцания: телепорт вместо переката
                if (hasBlink && ManaManager.getMana(player.method_5667()) >= 15.0f) {
                    ManaManager.consume(player, 15.0f);

                    // The destination is the current position plus dir taken through method_1021
                    // with 5.0; dir was built with a vertical part of 0.
                    class_243 targetPos = player.method_19538().method_1019(dir.method_1021(5.0));

                    // Эффекты ухода
                    world.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 20, 0.4, 0.5, 0.4, 0.1);

                    // method_48105 is given an empty Set.of() and the player's current
                    // method_36454 and method_36455 values, so the facing carries over to the
                    // destination.
                    player.method_48105(world, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, Set.of(), player.method_36454(), player.method_36455());

                    // Вспышка
                    world.method_14199(class_2398.field_23190, targetPos.field_1352, targetPos.field_1351 + 0.5, targetPos.field_1350, 20, 0.4, 0.5, 0.4, 0.1);
                    // The blink also opens the dodging window, with 450, the same value the tumble
                    // roll uses.
                    world.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0f, 1.2f);

                    // 0.45 сек (9 тиков)
                    CombatHandler.setDodging(player.method_5667(), 450L);
                }
                // 4. ЛОГИКА ФИЗИЧЕСКОГО ПЕРЕКАТА
                else {
                    // The horizontal push is dir times 1.35 with ROGUE_TUMBLE or 1.15 without, and
                    // the vertical part is a fixed 0.28; for dir (0, 0, 1) without the perk the
                    // velocity is (0, 0.28, 1.15). field_6037 is set to true right after, the same
                    // step the movement skills in executeSkill take after method_18800.
                    double strength = hasTumble ? 1.35 : 1.15;
                    player.method_18800(dir.field_1352 * strength, 0.28, dir.field_1350 * strength);
                    player.field_6037 = true;

                    // База 0.35 сек (7 тиков), с перком кувырка 0.45 сек (9 тиков)
                    long iframeDuration = hasTumble ? 450L : 350L;
                    // The dodging window is 350 without the perk and 450 with it, which the nearby
                    // comments read as 7 and 9 ticks; while it lasts, CombatHandler.isDodging
                    // turns away a new dodge.
                    CombatHandler.setDodging(player.method_5667(), iframeDuration);

                    // Визуализация
                    world.method_8396(null, player.method_24515(), class_3417.field_14706, class_3419.field_15248, 0.9f, 1.6f);
                    world.method_8396(null, player.method_24515(), class_3417.field_14581.comp_349(), class_3419.field_15248, 0.8f, 1.2f);

                    // Only tumbling adds this particle burst; the particle call after it runs for
                    // every physical roll.
                    if (hasTumble) {
                        world.method_14199(class_2398.field_11233, player.method_23317(), player.method_23318() + 0.2, player.method_23321(), 8, 0.3, 0.1, 0.3, 0.05);
                    }
                    world.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 8, 0.2, 0.05, 0.2, 0.05);
                }
            });
        });

        // Relays a client-chosen attack animation name to other players. The predicate compares
        // method_5858 against 4096, which is 64 squared, and the sender is skipped so it never
        // gets its own animation back. The name goes out unchanged, paired with the sender's UUID,
        // in a SyncAttackAnimationPayload.
        ServerPlayNetworking.registerGlobalReceiver(PlayAttackAnimationPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();

                for (class_3222 tracking : world.method_18766(p -> p.method_5858(player) < 4096)) {
                    if (tracking != player) {
                        ServerPlayNetworking.send(tracking, new SyncAttackAnimationPayload(player.method_5667(), payload.animationName()));
                    }
                }
            });
        });

        // Runs when a player answers a conversion invite carrying the preacher's UUID.
        ServerPlayNetworking.registerGlobalReceiver(AcceptReligionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 target = context.player();
                class_3218 world = target.method_51469();
                ReligionManager rm = ReligionManager.getServerState(world);

                UUID preacherUuid = payload.preacherUuid();
                // Only the invite this player was given by that preacher can be accepted, and only once.
                if (!ReligionHandler.conversionInvites.remove(target.method_5667(), preacherUuid)) return;
                // The invite is used up by this point, so if the preacher's direction is NONE the
                // acceptance ends with no reply and cannot be repeated with the same invite.
                // Otherwise the target gets a religion record with the preacher's direction and
                // name through the same createReligion call used for founding one.
                ReligionManager.ReligionDirection dir = rm.getDirection(preacherUuid);
                String religionName = rm.getReligionName(preacherUuid);

                if (dir != ReligionManager.ReligionDirection.NONE) {
                    rm.createReligion(target.method_5667(), dir, religionName);

                    // ✅ ЛОКАЛИЗОВАННОЕ УВЕДОМЛЕНИЕ О ПРИНЯТИИ ВЕРЫ
                    target.method_7353(class_2561.method_43469("message.feudalrights.religion.accept_success", religionName, dir.displayName), false);
                    world.method_14199(class_2398.field_11211, target.method_23317(), target.method_23318() + 1, target.method_23321(), 30, 0.5, 0.5, 0.5, 0.1);
                    world.method_8396(null, target.method_24515(), class_3417.field_15195, class_3419.field_15248, 0.8f, 1.0f);

                    // The preacher is looked up by UUID among connected players. The success
                    // message and the 100 faith reward happen only when that lookup returns a
                    // player, while the convert's religion is stored either way.
                    class_3222 preacher = world.method_8503().method_3760().method_14602(preacherUuid);
                    if (preacher != null) {
                        preacher.method_7353(class_2561.method_43469("message.feudalrights.religion.preacher_success", target.method_5477().getString()), false);
                        rm.addFaith(preacherUuid, 100);
                    }
                }
            });
        });
        // Founds a religion for the sender. An unknown directionName makes valueOf throw, and the
        // empty catch turns that, or any exception from createReligion or the sends, into a silent
        // no-op. The custom name is cut to its first 32 characters, so a 40-character name keeps
        // characters 0 to 31.
        ServerPlayNetworking.registerGlobalReceiver(CreateReligionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                ReligionManager rm = ReligionManager.getServerState(world);

                try {
                    ReligionManager.ReligionDirection dir = ReligionManager.ReligionDirection.valueOf(payload.directionName());
                    String customName = payload.customName();
                    if (customName.length() > 32) customName = customName.substring(0, 32);

                    rm.createReligion(player.method_5667(), dir, customName);

                    // ✅ ЛОКАЛИЗОВАННОЕ УВЕДОМЛЕНИЕ СОЗДАНИЯ РЕЛИГИИ
                    player.method_7353(class_2561.method_43469("message.feudalrights.religion.create_success", customName, dir.displayName), false);
                    world.method_8396(null, player.method_24515(), class_3417.field_14703, class_3419.field_15245, 1.0f, 1.0f);
                } catch (Exception ignored) {}
            });
        });

        // Turns 100 faith into a named book for a player whose religion is at level 3 or higher. A
        // player with direction NONE gets no reply; level 2 or lower gets revelation_failed_level
        // and spends nothing. consumeFaith does the check and the spend together, and the book is
        // built only after it returns true.
        ServerPlayNetworking.registerGlobalReceiver(CreateScripturePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                ReligionManager rm = ReligionManager.getServerState(world);

                ReligionManager.ReligionDirection dir = rm.getDirection(player.method_5667());
                if (dir == ReligionManager.ReligionDirection.NONE) return;

                int level = rm.getLevel(player.method_5667());
                if (level < 3) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.shrine.revelation_failed_level"), true);
                    return;
                }

                int cost = 100;
                if (rm.consumeFaith(player.method_5667(), cost)) {
                    // The book gets a name carrying the religion name and three lore lines: the
                    // direction, the creator's name and a fixed key. It is handed over with
                    // method_7398.
                    class_1799 holyBook = new class_1799(class_1802.field_8360, 1);

                    holyBook.method_57379(class_9334.field_49631, class_2561.method_43469("item.feudalrights.scripture.name", rm.getReligionName(player.method_5667())));

                    List<class_2561> lore = new ArrayList<>();
                    lore.add(class_2561.method_43469("item.feudalrights.scripture.lore1", dir.displayName));
                    lore.add(class_2561.method_43469("item.feudalrights.scripture.lore2", player.method_5477().getString()));
                    lore.add(class_2561.method_43471("item.feudalrights.scripture.lore3"));

                    holyBook.method_57379(class_9334.field_49632, new class_9290(lore));
                    player.method_31548().method_7398(holyBook);

                    player.method_7353(class_2561.method_43469("message.feudalrights.scripture.created_success", cost), true);
                    world.method_8396(null, player.method_24515(), class_3417.field_17481, class_3419.field_15248, 1.0f, 1.0f);
                } else {
                    player.method_7353(class_2561.method_43469("message.feudalrights.scripture.insufficient_faith", cost), true);
                }
            });
        });

        // Sends the player's guards and estate peasants to a block. Candidates are searched in a
        // box around the player's block position with 128 passed to method_1014. A guard qualifies
        // when its owner id equals the sender's UUID; a peasant qualifies when it stands inside
        // the estate the sender owns, so peasants are chosen by where they are, and the estate
        // lookup is repeated for each peasant checked.
        ServerPlayNetworking.registerGlobalReceiver(DirectMinionsPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                class_2338 target = payload.targetPos();

                List<class_1309> minions = world.method_8390(class_1309.class, new class_238(player.method_24515()).method_1014(128.0), e -> {
                    if (e instanceof GuardEntity guard) return player.method_5667().equals(guard.getOwnerId());
                    if (e instanceof PeasantEntity peasant) {
                        Estate estate = EstateManager.getServerState(world).getEstateByOwner(player.method_5667());
                        return estate != null && estate.contains(peasant.method_24515());
                    }
                    return false;
                });

                // Guards only get the navigation call, with 1.25 as its last argument; peasants
                // first get setWorkPos(target) and then the same call with 1.1. Both use the
                // target block's integer x, y and z.
                for (class_1309 minion : minions) {
                    if (minion instanceof GuardEntity guard) {
                        guard.method_5942().method_6337(target.method_10263(), target.method_10264(), target.method_10260(), 1.25);
                    } else if (minion instanceof PeasantEntity peasant) {
                        peasant.setWorkPos(target);
                        peasant.method_5942().method_6337(target.method_10263(), target.method_10264(), target.method_10260(), 1.1);
                    }
                }
            });
        });

        // Acts only when the sender's field_7512 is a ShrineScreenHandler. The payload has no
        // fields, so which shrine and what it costs are left to that handler's tryBuyRevelation.
        ServerPlayNetworking.registerGlobalReceiver(BuyRevelationPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                if (context.player().field_7512 instanceof ShrineScreenHandler handler) {
                    handler.tryBuyRevelation(context.player());
                }
            });
        });

        // Renames the estate covering payload.pos. The sender must own it, or method_5687(2) must
        // hold for them; a non-owner gets not_owner_error, and a position with no estate gets no
        // reply. Names over 32 characters are cut to 32, and every connected player gets a new map
        // because the estate name is part of EstateMapData.
        ServerPlayNetworking.registerGlobalReceiver(RenameEstatePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                EstateManager manager = EstateManager.getServerState(world);
                Estate estate = manager.getEstateAt(payload.pos());

                if (estate != null) {
                    if (estate.getOwnerId().equals(player.method_5667()) || player.method_5687(2)) {
                        String name = payload.newName();
                        if (name.length() > 32) name = name.substring(0, 32);

                        estate.setName(name);
                        // manager.method_80() follows each estate change in this class: rename
                        // here, and claim and unclaim below.
                        manager.method_80();

                        player.method_7353(class_2561.method_43469("message.feudalrights.estate.renamed", name), true);

                        for (class_3222 p : world.method_8503().method_3760().method_14571()) {
                            sendMapUpdate(p);
                        }
                    } else {
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.not_owner_error"), true);
                    }
                }
            });
        });

        // Moves coins between the inventory and the wallet stack from method_6047; if that stack
        // is not a WalletItem nothing happens. action 0 deposits, action 1 withdraws one coin, any
        // other value does nothing. Values are bronze 1, silver 16 and gold 256.
        ServerPlayNetworking.registerGlobalReceiver(WalletActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_1799 wallet = player.method_6047();
                if (!(wallet.method_7909() instanceof WalletItem)) return;

                // The balance is read once before either branch and written once, so a deposit
                // adds its whole sum in a single setBalance.
                long balance = WalletItem.getBalance(wallet);

                if (payload.action() == 0) { // Пополнение
                    long addedValue = 0;
                    // A deposit sweeps every slot: each coin stack adds value × count as a long
                    // and its slot is set to field_8037. Worked example: 3 gold, 10 silver and 5
                    // bronze add 768 + 160 + 5 = 933. With no coins found, neither the balance nor
                    // the sound changes.
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 stack = player.method_31548().method_5438(i);
                        int val = 0;
                        if (stack.method_7909() == ModItems.COIN_BRONZE) val = 1;
                        else if (stack.method_7909() == ModItems.COIN_SILVER) val = 16;
                        else if (stack.method_7909() == ModItems.COIN_GOLD) val = 256;

                        if (val > 0) {
                            addedValue += (long) val * stack.method_7947();
                            player.method_31548().method_5447(i, class_1799.field_8037);
                        }
                    }
                    if (addedValue > 0) {
                        WalletItem.setBalance(wallet, balance + addedValue);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15191.comp_349(), class_3419.field_15248, 1f, 1f);
                    }
                } else if (payload.action() == 1) { // Снятие
                    // A withdrawal pays out exactly one coin: coinType 1, 2 or 3 picks bronze,
                    // silver or gold, and any other value leaves cost at 0 and does nothing.
                    // Worked example: balance 20 with coinType 2 gives one silver and leaves 4;
                    // coinType 3 with balance 20 fails the 256 check and nothing changes.
                    int cost = 0;
                    class_1799 toGive = class_1799.field_8037;

                    if (payload.coinType() == 1) { cost = 1; toGive = new class_1799(ModItems.COIN_BRONZE); }
                    else if (payload.coinType() == 2) { cost = 16; toGive = new class_1799(ModItems.COIN_SILVER); }
                    else if (payload.coinType() == 3) { cost = 256; toGive = new class_1799(ModItems.COIN_GOLD); }

                    if (cost > 0 && balance >= cost) {
                        WalletItem.setBalance(wallet, balance - cost);
                        player.method_31548().method_7398(toGive);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14627, class_3419.field_15248, 0.5f, 1.0f);
                    }
                }
            });
        });

        // Upgrades a trade post or sends a caravan from it, for the player whose open screen
        // belongs to that post.
        ServerPlayNetworking.registerGlobalReceiver(TradePostActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_2338 pos = payload.pos();
                class_3218 world = player.method_51469();
                class_2586 be = world.method_8321(pos);
                // Only the player who has this trade post's screen open may act on it.
                if (be instanceof TradePostBlockEntity tp && player.field_7512 instanceof TradePostScreenHandler handler && handler.getPos().equals(pos)) {
                    // actionType 1 means upgrade and returns at once, so upgrading works even
                    // while a caravan is out; any other actionType is a dispatch. A dispatch is
                    // refused while tp.hasActiveCaravan(world) is true.
                    if (payload.actionType() == 1) { tp.tryUpgrade(player); return; }
                    if (tp.hasActiveCaravan(world)) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.tradepost.already_active"), true);
                        world.method_8396(null, pos, class_3417.field_14731, class_3419.field_15245, 1.0f, 1.0f);
                        return;
                    }
                    // Routes are 0, 1 and 2; anything else is dropped without a reply. Route 1
                    // needs post level 2 and route 2 needs level 3, and the prices from slot 0 of
                    // the post are 4, 12 and 32 of field_8695. Worked example: route 1 on a level
                    // 2 post with 11 in slot 0 gets insufficient_gold_error naming 12.
                    int route = payload.routeType(); if (route < 0 || route > 2) return;
                    if (route == 1 && tp.getLevel() < 2) { player.method_7353(class_2561.method_43471("gui.feudalrights.tradepost.route.locked_lvl2"), true); return; }
                    if (route == 2 && tp.getLevel() < 3) { player.method_7353(class_2561.method_43471("gui.feudalrights.tradepost.route.locked_lvl3"), true); return; }
                    int reqGold = switch (route) { case 1 -> 12; case 2 -> 32; default -> 4; };
                    class_1799 slot0 = tp.getItems().get(0);
                    if (slot0.method_7909() != class_1802.field_8695 || slot0.method_7947() < reqGold) {
                        player.method_7353(class_2561.method_43469("message.feudalrights.tradepost.insufficient_gold_error", reqGold), true);
                        world.method_8396(null, pos, class_3417.field_14731, class_3419.field_15245, 1.0f, 1.0f);
                        return;
                    }
                    // The destination comes from tp.findDestination for the chosen route; a null
                    // result stops the request before anything is paid.
                    class_2338 dest = tp.findDestination(world, route);
                    if (dest == null) { player.method_7353(class_2561.method_43471("message.feudalrights.tradepost.no_destination"), true); return; }
                    // A guard is hired only when the client asked for one and the post is at level
                    // 2 or higher; below that the flag is ignored and the caravan leaves alone.
                    // Route 2 charges 1 gold coin and the other routes 2 silver coins; coins are
                    // counted first, then taken slot by slot until the required number is gone.
                    boolean hireGuard = payload.hireGuard() && tp.getLevel() >= 2;
                    if (hireGuard) {
                        class_1792 guardCoin = (route == 2) ? ModItems.COIN_GOLD : ModItems.COIN_SILVER;
                        int reqCoinCount = (route == 2) ? 1 : 2;
                        int coinCount = 0;
                        for (class_1799 s : player.method_31548().field_7547) { if (s.method_31574(guardCoin)) { coinCount += s.method_7947(); } }
                        if (coinCount < reqCoinCount) {
                            player.method_7353(class_2561.method_43471("message.feudalrights.tradepost.guard_insufficient_silver"), true);
                            world.method_8396(null, pos, class_3417.field_14731, class_3419.field_15245, 1.0f, 1.0f);
                            return;
                        }
                        int left = reqCoinCount;
                        for (int i = 0; i < player.method_31548().method_5439(); i++) {
                            class_1799 s = player.method_31548().method_5438(i);
                            if (s.method_31574(guardCoin)) { int take = Math.min(s.method_7947(), left); s.method_7934(take); left -= take; if (left <= 0) break; }
                        }
                    }
                    // Slot 0 is charged only after every check above has passed, and
                    // tp.method_5431() is called on the post right after.
                    slot0.method_7934(reqGold); tp.method_5431();
                    // The instanceof test also covers a null result from method_5883, which skips
                    // the spawn block. The caravan starts at the post's x + 0.5, y + 1, z + 0.5,
                    // and setMission gets the post, destination, route, paid gold and owner UUID
                    // before it is added to the world.
                    CaravanEntity entity = ModEntities.CARAVAN.method_5883(world);
                    if ((Object) entity instanceof CaravanEntity caravan) {
                        caravan.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0f, 0.0f);
                        caravan.setMission(pos, dest, route, reqGold, player.method_5667());
                        world.method_8649(caravan);
                        // The caravan's UUID is stored on the post once the caravan is in the
                        // world.
                        tp.setActiveCaravan(caravan.method_5667());
                        if (hireGuard) {
                            // The guard spawns at the same spot, is owned by the sender, is tied
                            // to the caravan by setEscortCaravan with the caravan's UUID, and gets
                            // fixed display text through method_5665.
                            GuardEntity guard = ModEntities.GUARD.method_5883(world);
                            if ((Object) guard instanceof GuardEntity g) {
                                g.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0f, 0.0f);
                                g.setOwnerId(player.method_5667()); g.setEscortCaravan(caravan.method_5667());
                                g.method_5665(class_2561.method_43470("§bСтражник каравана")); g.method_5880(true);
                                world.method_8649(g);
                            }
                        }
                        // On success the message carries the destination's x and z, and
                        // method_7346 is called on the player as the final step.
                        player.method_7353(class_2561.method_43469("message.feudalrights.tradepost.caravan_sent", dest.method_10263(), dest.method_10260()), true);
                        world.method_8396(null, pos, class_3417.field_19152, class_3419.field_15245, 1.0f, 1.0f);
                        player.method_7346();
                    }
                }
            });
        });

        // Removes one chunk from the first estate owned by the sender. A chunk not in the claimed
        // set, compared by method_8324's long key, is ignored with no reply, and no influence is
        // returned. All connected players get a new map after a removal.
        ServerPlayNetworking.registerGlobalReceiver(UnclaimChunkPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                EstateManager manager = EstateManager.getServerState(player.method_51469());
                Estate estate = manager.getAllEstates().stream().filter(e -> e.getOwnerId().equals(player.method_5667())).findFirst().orElse(null);
                if (estate != null) {
                    class_1923 target = new class_1923(payload.chunkX, payload.chunkZ);
                    if (estate.getClaimedChunks().contains(target.method_8324())) {
                        estate.unclaimChunk(target);
                        manager.method_80();
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.unclaimed"), true);

                        sendMapUpdateToAll(player.method_5682());
                    }
                }
            });
        });

        // Takes (action 0) or turns in (action 1) a quest. The quest id must exist, the per-player
        // cooldown must allow it and the quest must be among getActiveQuests for the current world
        // time; each failure stops with its own message, or with no reply for an unknown id.
        ServerPlayNetworking.registerGlobalReceiver(QuestActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                long currentTime = world.method_8510();
                Quest quest = QuestManager.getById(payload.questId()); if (quest == null) return;
                QuestCooldownManager cooldownManager = QuestCooldownManager.getServerState(world);
                if (!cooldownManager.canTakeQuest(player.method_5667(), quest.id(), currentTime)) {
                    long remainingTicks = cooldownManager.getRemainingCooldown(player.method_5667(), quest.id(), currentTime);
                    // Remaining ticks become whole minutes by dividing by 1200 (20 ticks a second
                    // × 60), rounding down: 2500 ticks shows 2, and anything under 1200 shows 0.
                    long minutesLeft = remainingTicks / 1200L;
                    player.method_7353(class_2561.method_43469("message.feudalrights.quest.cooldown_remaining", minutesLeft), true);
                    return;
                }
                List<Quest> activeQuests = QuestManager.getActiveQuests(currentTime);
                boolean isActive = activeQuests.stream().anyMatch(q -> q.id() == quest.id());
                if (!isActive) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.quest.not_available"), true);
                    return;
                }
                // Taking a quest only hands out a contract item with a custom-data tag holding
                // quest_id, a name and three lore lines. No cooldown is set here, so an active
                // quest can be taken again. A false result from method_7394 sends
                // inventory_full_error.
                if (payload.action() == 0) {
                    class_1799 contract = new class_1799(class_1802.field_8407);
                    class_2487 tag = new class_2487(); tag.method_10569("quest_id", quest.id());
                    contract.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
                    contract.method_57379(class_9334.field_49631, class_2561.method_43469("item.feudalrights.quest.contract_name", quest.getTitle()));
                    List<class_2561> lore = new ArrayList<>();
                    lore.add(class_2561.method_43469("item.feudalrights.quest.lore_task", quest.getTitle()));
                    lore.add(class_2561.method_43469("item.feudalrights.quest.lore_requires", quest.requiredItem().method_7947(), quest.requiredItem().method_7909().method_7848()));
                    lore.add(class_2561.method_43469("item.feudalrights.quest.lore_id", quest.id()));
                    contract.method_57379(class_9334.field_49632, new class_9290(lore));
                    if (player.method_31548().method_7394(contract)) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.quest.taken"), true);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_17481, class_3419.field_15248, 1f, 1f);
                    } else player.method_7353(class_2561.method_43471("message.feudalrights.inventory_full_error"), true);
                } else if (payload.action() == 1) {
                    // Turning in needs the held stack to be the contract item type with a quest_id
                    // tag equal to this quest's id; a contract for another quest, or any other
                    // item, gets need_hand_contract.
                    class_1799 handStack = player.method_6047();
                    class_9279 comp = handStack.method_57824(class_9334.field_49628);
                    boolean hasContract = handStack.method_7909() == class_1802.field_8407 && comp != null && comp.method_57461().method_10545("quest_id") && comp.method_57461().method_10550("quest_id") == quest.id();
                    if (!hasContract) { player.method_7353(class_2561.method_43471("message.feudalrights.quest.need_hand_contract"), true); return; }
                    // Required items are counted across all slots, then exactly countNeeded are
                    // removed in slot order. Worked example: 16 needed, slot 3 holds 10 and slot 7
                    // holds 12; slot 3 is emptied, 6 come from slot 7 and 6 stay. The contract
                    // then shrinks by one, the reward is given and the cooldown starts at
                    // currentTime.
                    int countNeeded = quest.requiredItem().method_7947(); int countHas = 0;
                    for (int i = 0; i < player.method_31548().method_5439(); i++) { class_1799 s = player.method_31548().method_5438(i); if (s.method_7909() == quest.requiredItem().method_7909()) countHas += s.method_7947(); }
                    if (countHas >= countNeeded) {
                        int remaining = countNeeded;
                        for (int i = 0; i < player.method_31548().method_5439(); i++) { class_1799 s = player.method_31548().method_5438(i); if (s.method_7909() == quest.requiredItem().method_7909()) { int take = Math.min(s.method_7947(), remaining); s.method_7934(take); remaining -= take; if (remaining <= 0) break; } }
                        handStack.method_7934(1); player.method_31548().method_7398(quest.reward().method_7972());
                        cooldownManager.setCooldown(player.method_5667(), quest.id(), currentTime);
                        player.method_7353(class_2561.method_43471("message.feudalrights.quest.completed_success"), true);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14627, class_3419.field_15248, 1f, 1f);
                    } else player.method_7353(class_2561.method_43469("message.feudalrights.quest.insufficient_resources", countNeeded), true);
                }
            });
        });

        // Sends the map only to the player who asked; estate changes use sendMapUpdateToAll
        // instead.
        ServerPlayNetworking.registerGlobalReceiver(RequestMapPayload.ID, (payload, context) -> {
            context.server().execute(() -> sendMapUpdate(context.player()));
        });

        // Adds a chunk to the sender's first owned estate. Checks run in order: the sender must
        // own an estate, no estate may already cover the chunk, canClaim must accept it for the
        // sender's title tier and bonus chunks, and the estate must hold enough influence. Only
        // when all four pass is influence spent and the chunk added, and then every player gets a
        // new map.
        ServerPlayNetworking.registerGlobalReceiver(ClaimChunkPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                EstateManager manager = EstateManager.getServerState(world);

                Estate estate = manager.getAllEstates().stream()
                        .filter(e -> e.getOwnerId().equals(player.method_5667()))
                        .findFirst()
                        .orElse(null);

                if (estate == null) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.estate.no_estate_error"), true);
                    return;
                }

                // Overlap is tested by asking for an estate at a position made from this chunk
                // with 64 passed to method_33096; any estate found there, the sender's own
                // included, gives the busy message.
                class_1923 target = new class_1923(payload.chunkX, payload.chunkZ);

                // ЗАЩИТА ОТ НАЛОЖЕНИЯ ГРАНИЦ
                if (manager.getEstateAt(target.method_8323().method_33096(64)) != null) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.estate.busy"), true);
                    return;
                }

                FeudalTitle title = manager.getFeudalTitle(player.method_5667());
                int bonusChunks = manager.getBonusClaimChunks(estate, world);

                if (estate.canClaim(target, title.getTier(), bonusChunks)) {
                    // The cost comes from the estate's getChunkClaimCost and is shown in the
                    // insufficient_influence message. Worked example: cost 20 with 15 influence
                    // points sends that message with 20 and changes nothing.
                    int cost = estate.getChunkClaimCost();

                    if (estate.getInfluencePoints() >= cost) {
                        estate.consumeInfluence(cost);
                        estate.claimChunk(target);
                        manager.method_80();

                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.claim_success"), true);
                        sendMapUpdateToAll(world.method_8503());
                    } else {
                        player.method_7353(class_2561.method_43469("message.feudalrights.estate.insufficient_influence", cost), true);
                    }
                } else {
                    player.method_7353(class_2561.method_43471("message.feudalrights.estate.cannot_claim_error"), true);
                }
            });
        });

        // Dispatches a numbered action on the block entity at payload.pos. On an export table only
        // actionType 99 does anything, calling activate; a hearthstone gets every actionType and
        // decides for itself.
        ServerPlayNetworking.registerGlobalReceiver(EstateActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_2586 be = context.player().method_37908().method_8321(payload.pos());
                if (be instanceof ExportTableBlockEntity ebe && payload.actionType() == 99) ebe.activate(context.player());
                if (be instanceof HearthstoneBlockEntity hbe) hbe.handleAction(context.player(), payload.actionType());
            });
        });

        // Only buying at an export table is handled; isBuying false, or any other block entity
        // there, does nothing. The item id and amount are passed through to buyItem as sent.
        ServerPlayNetworking.registerGlobalReceiver(MarketTransactionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_2586 be = context.player().method_37908().method_8321(payload.pos());
                if (be instanceof ExportTableBlockEntity blockEntity && payload.isBuying()) blockEntity.buyItem(context.player(), payload.itemId(), payload.amount());
            });
        });

        // Runs an active perk. The name must match a ModPerks constant and the sender must have
        // unlocked that perk, otherwise nothing happens. The try also wraps executeSkill, so an
        // exception while a skill is applied is dropped with no reply.
        ServerPlayNetworking.registerGlobalReceiver(PerformSkillPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 p = context.player();
                try {
                    ModPerks perk = ModPerks.valueOf(payload.perkName());
                    SkillManager skills = SkillManager.getServerState((class_3218) p.method_37908());
                    if (skills.hasPerk(p.method_5667(), perk)) executeSkill(p, perk, skills);
                } catch (Exception ignored) {}
            });
        });

        // Donates at the guild table at payload.pos; any other block entity there is ignored.
        ServerPlayNetworking.registerGlobalReceiver(GuildActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_2586 blockEntity = context.player().method_37908().method_8321(payload.pos());
                if (blockEntity instanceof GuildTableBlockEntity be) {
                    be.donate(context.player());
                }
            });
        });

        // Founds a guild for a sender who is in none. The name is trimmed, an empty result stops
        // with no reply and longer names are cut to 32 characters. An unknown typeName falls back
        // to WARRIOR rather than failing, and after creation the sender gets both the guild state
        // and the contract list.
        ServerPlayNetworking.registerGlobalReceiver(CreateGuildPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                GuildManager gm = GuildManager.getServerState(world);

                if (gm.getGuild(player.method_5667()) != null) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.guild.already_in_guild"), false);
                    return;
                }

                String name = payload.guildName().trim();
                if (name.isEmpty()) return;
                if (name.length() > 32) name = name.substring(0, 32);

                GuildManager.GuildType type = GuildManager.GuildType.WARRIOR;
                try { type = GuildManager.GuildType.valueOf(payload.typeName()); } catch (Exception ignored) {}

                gm.createGuild(name, type, player.method_5667());
                player.method_7353(class_2561.method_43469("message.feudalrights.guild.create_success", name, type.displayName), false);
                world.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.0f, 1.0f);

                // The guild is read back by the founder's UUID, so SyncGuildPayload carries what
                // createGuild stored; a null result skips that send.
                GuildManager.Guild g = gm.getGuild(player.method_5667());
                if (g != null) {
                    ServerPlayNetworking.send(player, new SyncGuildPayload(g.level, g.xp, g.getXpForNextLevel(), g.name));
                }
                sendContractsSync(player, GuildContractManager.getServerState(world));
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(RequestGuildContractsPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                sendContractsSync(player, GuildContractManager.getServerState(player.method_51469()));
            });
        });

        // Hands in a mining contract, then resends the contract list and, if the sender is in a
        // guild, its level and XP. Both sends happen whatever completeMiningContract did, since
        // its result is not checked.
        ServerPlayNetworking.registerGlobalReceiver(CompleteContractPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                GuildContractManager gcm = GuildContractManager.getServerState(world);
                gcm.completeMiningContract(payload.contractId(), player, world);
                sendContractsSync(player, gcm);

                GuildManager gm = GuildManager.getServerState(world);
                GuildManager.Guild guild = gm.getGuild(player.method_5667());
                if (guild != null) {
                    ServerPlayNetworking.send(player, new SyncGuildPayload(guild.level, guild.xp, guild.getXpForNextLevel(), guild.name));
                }
            });
        });

        // Changes a market's price only when isOwner confirms the sender; newPrice is passed on as
        // sent.
        ServerPlayNetworking.registerGlobalReceiver(MarketConfigPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_2586 blockEntity = context.player().method_37908().method_8321(payload.pos());
                if (blockEntity instanceof MarketBlockEntity be && be.isOwner(context.player())) {
                    be.setPrice(payload.newPrice());
                }
            });
        });

        // Buying is left entirely to tryBuy; no ownership test is made here.
        ServerPlayNetworking.registerGlobalReceiver(MarketBuyPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_2586 blockEntity = context.player().method_37908().method_8321(payload.pos());
                if (blockEntity instanceof MarketBlockEntity be) {
                    be.tryBuy(context.player());
                }
            });
        });

        // Selling is left entirely to sellItems on the export table at payload.pos.
        ServerPlayNetworking.registerGlobalReceiver(ExportSellPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_2586 be = context.player().method_37908().method_8321(payload.pos());
                if (be instanceof ExportTableBlockEntity blockEntity) {
                    blockEntity.sellItems(context.player());
                }
            });
        });

        // The payload has no fields; AbilityHandler.triggerAbility decides what the sender uses.
        ServerPlayNetworking.registerGlobalReceiver(AbilityUsePayload.ID, (payload, context) -> {
            context.server().execute(() -> AbilityHandler.triggerAbility(context.player()));
        });

        // Unlocks a perk by name. unlockPerk reports whether it went through, and only then do the
        // sound, particles, message and skill sync run; a name that is no ModPerks constant throws
        // in valueOf and is dropped by the empty catch.
        ServerPlayNetworking.registerGlobalReceiver(UnlockPerkPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                SkillManager manager = SkillManager.getServerState((class_3218) player.method_37908());
                try {
                    ModPerks perk = ModPerks.valueOf(payload.perkName());
                    if (manager.unlockPerk(player.method_5667(), perk)) {
                        player.method_5783(class_3417.field_15119, 1.0f, 1.2f);
                        ((class_3218) player.method_37908()).method_14199(class_2398.field_11215, player.method_23317(), player.method_23318() + 1, player.method_23321(), 20, 0.4, 0.4, 0.4, 0.1);

                        // ✅ ЛОКАЛИЗОВАННОЕ УВЕДОМЛЕНИЕ (экшенбар)
                        player.method_7353(class_2561.method_43469("message.feudalrights.skills.unlocked_chat", perk.getDisplayName()), true);
                        sendSyncPacket(player);
                    }
                } catch (Exception ignored) {}
            });
        });

        // Stores the class exactly as the client sent it. The confirmation key is built from the
        // lower-cased name, so className "Magic" reads class.feudalrights.magic.name, and
        // sendSyncPacket then pushes the new state.
        ServerPlayNetworking.registerGlobalReceiver(SelectClassPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                SkillManager.getServerState((class_3218) player.method_37908()).setClass(player.method_5667(), payload.className());
                class_2561 classText = class_2561.method_43471("class.feudalrights." + payload.className().toLowerCase() + ".name");

                player.method_7353(class_2561.method_43469("message.feudalrights.class.select_success", classText), true);
                sendSyncPacket(player);
            });
        });

        // Clears the class through resetClass, confirms, and resends the skill state.
        ServerPlayNetworking.registerGlobalReceiver(RenounceClassPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                SkillManager.getServerState((class_3218) player.method_37908()).resetClass(player.method_5667());
                player.method_7353(class_2561.method_43471("message.feudalrights.class.reset_success"), true);
                sendSyncPacket(player);
            });
        });

        // Resets all perks for a fee, tried in order: 3 silver coins from the inventory, else 48
        // from the first wallet found (3 × 16, the silver value wallet deposits use), else 15% of
        // the current class's XP. The reset itself runs after every branch, including when there
        // are no coins and no class.
        ServerPlayNetworking.registerGlobalReceiver(ResetPerksPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                SkillManager sm = SkillManager.getServerState((class_3218) player.method_37908());

                int silverInInv = 0;
                for (class_1799 s : player.method_31548().field_7547) {
                    if (s.method_31574(ModItems.COIN_SILVER)) silverInInv += s.method_7947();
                }

                class_1799 walletStack = class_1799.field_8037;
                for (class_1799 s : player.method_31548().field_7547) {
                    if (s.method_7909() instanceof WalletItem) { walletStack = s; break; }
                }

                // Silver is taken stack by stack until 3 are gone; the count above guarantees the
                // loop finds all 3.
                if (silverInInv >= 3) {
                    int remaining = 3;
                    for (class_1799 s : player.method_31548().field_7547) {
                        if (s.method_31574(ModItems.COIN_SILVER)) {
                            int take = Math.min(remaining, s.method_7947());
                            s.method_7934(take); remaining -= take;
                            if (remaining <= 0) break;
                        }
                    }
                    player.method_7353(class_2561.method_43470("§a[Сброс навыков] Списана пошлина за сброс: §f3 Серебряные монеты§a."), false);
                } else if (!walletStack.method_7960() && WalletItem.getBalance(walletStack) >= 48) {
                    WalletItem.setBalance(walletStack, WalletItem.getBalance(walletStack) - 48);
                    player.method_7353(class_2561.method_43470("§a[Сброс навыков] Списана пошлина из кошелька: §f3 Серебряные монеты§a."), false);
                } else {
                    // The penalty is 15% of the class XP, rounded down: 1000 XP loses 150 and
                    // keeps 850, while 6 XP gives (int) 0.9 = 0, so nothing is taken and the plain
                    // reset message is sent. A class of "NONE" or an empty string skips the
                    // penalty.
                    String pClass = sm.getPlayerClass(player.method_5667());
                    if (!pClass.equals("NONE") && !pClass.isEmpty()) {
                        int curXp = sm.getXP(player.method_5667(), pClass);
                        int penalty = (int)(curXp * 0.15f);
                        if (penalty > 0) {
                            sm.setXP(player.method_5667(), pClass, curXp - penalty);
                            player.method_7353(class_2561.method_43470("§e[Сброс навыков] Недостаточно монет! Штраф: §c-" + penalty + " XP §e(-15% опыта пути)."), false);
                        } else {
                            player.method_7353(class_2561.method_43470("§a[Сброс навыков] Навыки сброшены."), false);
                        }
                    } else {
                        player.method_7353(class_2561.method_43470("§a[Сброс навыков] Навыки сброшены."), false);
                    }
                }

                // The reset, effects, message and skill sync run after the fee step whichever fee
                // branch was taken.
                sm.resetPerks(player.method_5667());
                player.method_5783(class_3417.field_23117.comp_349(), 1.0f, 1.1f);
                ((class_3218) player.method_37908()).method_14199(class_2398.field_11215, player.method_23317(), player.method_23318() + 1, player.method_23321(), 25, 0.5, 0.5, 0.5, 0.1);
                player.method_7353(class_2561.method_43471("message.feudalrights.skills.respec_success"), true);
                sendSyncPacket(player);
            });
        });

        // Casts a spell by index. Only a player whose class string is exactly "magic" may cast,
        // and spellId must lie between 0 and SpellType.values().length − 1; the index selects by
        // declaration order, so reordering SpellType changes which spell each id means.
        ServerPlayNetworking.registerGlobalReceiver(CastSpellPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                SkillManager skills = SkillManager.getServerState((class_3218) player.method_37908());
                if (!skills.getPlayerClass(player.method_5667()).equals("magic")) return;
                if (payload.spellId() >= 0 && payload.spellId() < SpellType.values().length) {
                    SpellType spell = SpellType.values()[payload.spellId()];
                    MagicHandler.cast(player, spell);
                }
            });
        });

        // Only the player whose UUID equals getKingId() may set a decree; with no king, equals
        // against null is false and the request is ignored. An unknown decreeName fails in valueOf
        // and is dropped. The broadcast carries the raw decreeName string.
        ServerPlayNetworking.registerGlobalReceiver(SetDecreePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                UUID kingId = EstateManager.getServerState(context.player().method_51469()).getKingId();
                if (context.player().method_5667().equals(kingId)) {
                    try {
                        DecreeManager.Decree decree = DecreeManager.Decree.valueOf(payload.decreeName());
                        DecreeManager.getServerState(context.player().method_51469()).setDecree(decree);

                        // ✅ ЛОКАЛИЗОВАННОЕ УВЕДОМЛЕНИЕ ПРИКАЗА
                        context.player().method_5682().method_3760().method_43514(
                                class_2561.method_43469("message.feudalrights.kingdom.decree_broadcast", payload.decreeName()),
                                false
                        );
                    } catch (Exception ignored) {}
                }
            });
        });

        // Sets the sender's race by enum name, resizes the player at once and resends the skill
        // state.
        ServerPlayNetworking.registerGlobalReceiver(SelectRacePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                Race newRace = Race.valueOf(payload.raceName());

                // The race is stored before the scale attribute is touched, so a null result from
                // method_5996 still leaves the race saved and synced.
                SkillManager.getServerState((class_3218) player.method_37908()).setRace(player.method_5667(), newRace);

                // 🔥 МОМЕНТАЛЬНЫЙ РАЗМЕР ПРИ ВЫБОРЕ РАСЫ 🔥
                class_1324 scaleAttr = player.method_5996(class_5134.field_47760);
                if (scaleAttr != null) {
                    double targetScale = switch (newRace) {
                        case DWARF -> 0.70D;   // Дворфы ниже
                        case GOBLIN -> 0.60D;  // Гоблины еще ниже
                        case ELF -> 1.10D;     // Эльфы выше среднего
                        case UNATHI -> 1.65D;  // Унатхи значительно выше!
                        case DIONA -> 1.30D;   // Дионы выше среднего
                        default -> 1.0D;       // Остальные расы стандартные
                    };
                    scaleAttr.method_6192(targetScale); // Устанавливаем мгновенно
                }

                // Пересчитываем хитбокс под новый размер
                player.method_18382();

                // The sync and confirmation come after method_18382, with the key built from the
                // lower-cased race name.
                sendSyncPacket(player);
                class_2561 raceText = class_2561.method_43471("race.feudalrights." + payload.raceName().toLowerCase() + ".name");

                // ✅ ЛОКАЛИЗОВАННОЕ УВЕДОМЛЕНИЕ В ЭКШЕНБАРЕ
                player.method_7353(class_2561.method_43469("message.feudalrights.race.select_success", raceText), true);
            });
        });
    }

    /**
     * Builds the full skill snapshot for one player: XP for nine fixed skill keys, the unlocked
     * perks joined with commas, the class, honor and the race's enum name. Arguments follow the
     * SyncSkillsPayload field order, so "blacksmith" XP lands in smithXp; a perk set {A, B}
     * travels as "A,B" and an empty set as "". The receivers here call it after each change to
     * class, perks or race.
     */
    public static void sendSyncPacket(class_3222 player) {
        SkillManager sm = SkillManager.getServerState((class_3218) player.method_37908());
        ServerPlayNetworking.send(player, new SyncSkillsPayload(
                sm.getXP(player.method_5667(), "mining"), sm.getXP(player.method_5667(), "combat"),
                sm.getXP(player.method_5667(), "farming"), sm.getXP(player.method_5667(), "rogue"),
                sm.getXP(player.method_5667(), "blacksmith"), sm.getXP(player.method_5667(), "ranger"),
                sm.getXP(player.method_5667(), "magic"), sm.getXP(player.method_5667(), "alchemist"),
                sm.getXP(player.method_5667(), "beastmaster"),
                String.join(",", sm.getPlayerPerks(player.method_5667())),
                sm.getPlayerClass(player.method_5667()),
                sm.getHonor(player.method_5667()),
                sm.getRace(player.method_5667()).name()
        ));
    }

    /**
     * Thin sender: the caller supplies the value, as FARMER_HORN_OF_PLENTY does right after
     * setStamina.
     */
    public static void sendStaminaSync(class_3222 player, float amount) {
        ServerPlayNetworking.send(player, new SyncStaminaPayload(amount));
    }

    /**
     * Thin sender for current and maximum mana, both supplied by the caller.
     */
    public static void sendManaSync(class_3222 player, float mana, float maxMana) {
        ServerPlayNetworking.send(player, new SyncManaPayload(mana, maxMana));
    }

    /**
     * Gathers the three values the royal shop payload carries: token count, whether the daily
     * reward can be claimed and the remaining daily cooldown in milliseconds. The buy and claim
     * receivers call it after every request.
     */
    public static void sendOpenRoyalShop(class_3222 player) {
        int tokens = RoyalShopManager.countTokens(player);
        boolean canClaim = RoyalShopManager.canClaimDaily(player.method_51469(), player.method_5667());
        long cd = RoyalShopManager.getRemainingDailyCooldownMs(player.method_51469(), player.method_5667());
        ServerPlayNetworking.send(player, new OpenRoyalShopPayload(tokens, canClaim, cd));
    }

    /**
     * Each connected player gets a separately built map, because sendMapUpdate computes
     * miningFactor from that player's trust and war status.
     */
    public static void sendMapUpdateToAll(MinecraftServer server) {
        for (class_3222 p : server.method_3760().method_14571()) {
            sendMapUpdate(p);
        }
    }

    /**
     * Builds the estate list for one viewer; every field except miningFactor is the same for all
     * viewers.
     */
    public static void sendMapUpdate(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();
        EstateManager manager = EstateManager.getServerState(world);
        WarManager wars = WarManager.getServerState(world);
        List<EstateMapData> data = new ArrayList<>();
        for (Estate e : manager.getAllEstates()) {
            // Claimed chunk keys are copied into a primitive long array for the codec.
            long[] chunksArr = e.getClaimedChunks().stream().mapToLong(Long::longValue).toArray();
            // A custom colour of −1 means none, and then one is made from the owner's UUID hash:
            // its low 24 bits with 0xAA in the top byte. Worked example: hash 0x12345678 gives
            // 0x345678 | 0xAA000000 = 0xAA345678, and the same owner always gets the same colour.
            int color = e.getCustomColor() != -1 ? e.getCustomColor() : (e.getOwnerId().hashCode() & 0xFFFFFF) | 0xAA000000;
            // A null banner becomes field_8037, the value the wallet and reset code also start
            // from when no stack is found, and method_7972's result is what goes into the map
            // data.
            class_1799 banner = e.getBannerStack();
            if (banner == null) banner = class_1799.field_8037;
            banner = banner.method_7972();

            FeudalTitle title = manager.getFeudalTitle(e.getOwnerId());
            String titleName = title.getId();

            // The liege name is the owner name of the liege's estate; it stays "" when there is no
            // liege or the liege owns no estate.
            String liegeName = "";
            if (e.getLiegeId() != null) {
                Estate liegeEstate = manager.getEstateByOwner(e.getLiegeId());
                liegeName = liegeEstate != null ? liegeEstate.getOwnerPlayerName() : "";
            }

            int vassalCount = manager.getVassalCount(e.getOwnerId());
            // The share of mining speed the server's mining check gives this player in the estate, so the client's guess matches it.
            float miningFactor = !e.isProtected(world.method_8510()) || e.isTrusted(player.method_5667()) ? 1.0f
                    : wars.isAtWarWithEstate(player.method_5667(), e, world) ? 0.3f : 0.01f;

            // miningFactor is 1.0 when the estate is not protected at the current time or trusts
            // the viewer, 0.3 when the viewer is at war with it, and 0.01 otherwise. Worked
            // example: a viewer who is neither trusted nor at war, looking at a protected estate,
            // gets 0.01.
            data.add(new EstateMapData(e.getCenter(), chunksArr, e.getOwnerId(), e.getOwnerPlayerName(), e.getName(), color, banner, titleName, liegeName, e.getLevel(), vassalCount, miningFactor));
        }
        ServerPlayNetworking.send(player, new SyncMapPayload(data));
    }

    /**
     * Every class_1309 entity in the box from the caster's block position passed through
     * method_1014(radius), except the caster. No team, owner or player filter is applied, so pets,
     * guards and other players are all hit by the area skills that use it.
     */
    private static List<class_1309> getTargets(class_3222 p, double radius) {
        return p.method_37908().method_8390(class_1309.class, new class_238(p.method_24515()).method_1014(radius), e -> e != p);
    }
    private static class_3414 getSound(class_2960 id) { return class_7923.field_41172.method_10223(id); }

    /**
     * Spawns one arrow for the ranger skills. It belongs to owner, starts at x, y, z and gets
     * method_18800(0, −2.5, 0), so only its vertical component is set; method_7438 receives 4.0 ×
     * power, 6.0 at power 1.5, and field_7572 is set to class_1666.field_7592 before it is added.
     */
    private static void spawnRangerArrow(class_3218 w, class_3222 owner, double x, double y, double z, float power) {
        class_1667 arrow = new class_1667(w, owner, new class_1799(class_1802.field_8107), null);
        arrow.method_5814(x, y, z);
        arrow.method_18800(0, -2.5, 0);
        arrow.method_7438(4.0 * power);
        arrow.field_7572 = class_1665.class_1666.field_7592;
        w.method_8649(arrow);
    }

    /**
     * Cooldown in seconds for a perk and player. A null perk gives 0 and a null player the perk's
     * base value. At level 15 or more in the player's current class the base is cut to 85%,
     * rounded down and never below 1: 20 becomes 17, 3 becomes 2, and 1 stays 1 because (int) 0.85
     * is 0.
     */
    public static int getEffectiveCooldownSeconds(class_3222 p, ModPerks perk) {
        if (perk == null) return 0;
        int base = perk.getCooldownSeconds();
        if (p == null) return base;

        SkillManager sm = SkillManager.getServerState((class_3218) p.method_37908());
        String pClass = sm.getPlayerClass(p.method_5667());
        int lvl = sm.getLevel(p.method_5667(), pClass);

        if (lvl >= 15) {
            return Math.max(1, (int)(base * 0.85f));
        }
        return base;
    }

    /**
     * True while less than the effective cooldown has passed since the recorded use. A perk never
     * used reads as 0, so the elapsed time is enormous and the first use always passes. Timing is
     * wall-clock milliseconds, not world ticks. computeIfAbsent also makes sure the player's inner
     * map exists, which executeSkill's message relies on.
     */
    private static boolean isSkillCoolingDown(class_3222 p, ModPerks perk) {
        Map<ModPerks, Long> playerCds = playerSkillCooldowns.computeIfAbsent(p.method_5667(), k -> new HashMap<>());
        long last = playerCds.getOrDefault(perk, 0L);
        long cdMs = getEffectiveCooldownSeconds(p, perk) * 1000L;
        return System.currentTimeMillis() - last < cdMs;
    }

    /**
     * Stores the current time as the perk's last use; executeSkill calls it only after the mana or
     * stamina cost is paid.
     */
    private static void recordServerSkillUse(class_3222 p, ModPerks perk) {
        playerSkillCooldowns.computeIfAbsent(p.method_5667(), k -> new HashMap<>()).put(perk, System.currentTimeMillis());
    }

    /**
     * Applies one perk for a player who owns it. Order matters: cooldown check, cost payment,
     * recordServerSkillUse, then the effect. A failed payment leaves the cooldown untouched, while
     * a skill whose effect finds no target has still paid and started its cooldown.
     */
    private static void executeSkill(class_3222 p, ModPerks perk, SkillManager sm) {
        class_3218 w = (class_3218) p.method_37908();

        if (isSkillCoolingDown(p, perk)) {
            // cds and cds.get(perk) are non-null here: isSkillCoolingDown has just created the map
            // and only returns true when a time was recorded. Remaining seconds round up through +
            // 999 and show at least 1. Worked example: 17 s cooldown after 15 200 ms gives (17 000
            // − 15 200 + 999) / 1000 = 2.
            Map<ModPerks, Long> cds = playerSkillCooldowns.get(p.method_5667());
            long remaining = (getEffectiveCooldownSeconds(p, perk) * 1000L - (System.currentTimeMillis() - cds.get(perk)) + 999L) / 1000L;
            p.method_7353(class_2561.method_43469("message.feudalrights.skills.on_cooldown", Math.max(1L, remaining)), true);
            return;
        }

        // power comes from the player's standing in the perk's required skill and scales most
        // damage, healing and repair amounts below; cost is spent as mana for magic perks and as
        // stamina for all others.
        float power = sm.getPowerMultiplier(p.method_5667(), perk.requiredSkill);
        float cost = perk.getResourceCost();

        if (perk.isMagic()) {
            if (!ManaManager.consume(p, cost)) {
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.no_mana"), true);
                return;
            }
        } else {
            if (!StaminaManager.consume(p, cost)) {
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.no_stamina"), true);
                return;
            }
        }

        recordServerSkillUse(p, perk);

        switch (perk) {
            case WARRIOR_SHIELD_BASH -> {
                VisualsHandler.spawnShockwave(w, p.method_19538(), 2.5f, class_2398.field_11205);
                w.method_8396(null, p.method_24515(), class_3417.field_15150, class_3419.field_15248, 1f, 0.8f);
                w.method_8396(null, p.method_24515(), class_3417.field_14999, class_3419.field_15248, 1f, 0.9f);
                // The caster lunges along method_5720 through method_1021(0.8), with 0.15 upward,
                // before the targets are hit.
                class_243 lunge = p.method_5720().method_1021(0.8);
                p.method_18800(lunge.field_1352, 0.15, lunge.field_1350);
                p.field_6037 = true;
                float bashDmg = 7.0f * power;

                // Shield bash hits only targets in front: the filter keeps those whose method_1026
                // value between method_5720 and the normalized offset to the target exceeds 0.3,
                // the test Disengage repeats with 0.2 and Ballista Shot with 0.4. Damage is 7 ×
                // power, 10.5 at power 1.5. Its method_6005 call passes p − e, while most other
                // area skills pass e − p.
                getTargets(p, 3.5).stream()
                        .filter(e -> p.method_5720().method_1026(e.method_19538().method_1020(p.method_19538()).method_1029()) > 0.3)
                        .forEach(e -> {
                            e.method_5643(p.method_48923().method_48802(p), bashDmg);
                            e.method_6005(1.5, p.method_23317() - e.method_23317(), p.method_23321() - e.method_23321());
                            e.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                            e.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                            if (e instanceof class_1657 targetPl && targetPl.method_6039()) targetPl.method_7284();
                        });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.warrior_shield_bash"), true);
            }

            case WARRIOR_WAR_CRY -> {
                w.method_8396(null, p.method_24515(), class_3417.field_17266.comp_349(), class_3419.field_15248, 1.8f, 1.2f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 4.0f, class_2398.field_11231);
                p.method_6092(new class_1293(class_1294.field_5910, 300, 1));
                p.method_6092(new class_1293(class_1294.field_5904, 300, 0));
                // War cry splits targets only by type: every class_3222 in range, friend or foe,
                // gets the caster's two effects, and every other entity in range gets the two
                // debuffs, whoever owns it.
                getTargets(p, 8.0).forEach(e -> {
                    if (e instanceof class_3222 ally) {
                        ally.method_6092(new class_1293(class_1294.field_5910, 300, 1));
                        ally.method_6092(new class_1293(class_1294.field_5904, 300, 0));
                    } else {
                        e.method_6092(new class_1293(class_1294.field_5911, 160, 1));
                        e.method_6092(new class_1293(class_1294.field_5909, 160, 1));
                    }
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.warrior_war_cry"), true);
            }

            // Last Stand and Berserk below affect only the caster; neither looks up targets.
            case WARRIOR_LAST_STAND -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14931, class_3419.field_15248, 1.5f, 1.0f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 2.5f, 2.5f, class_2398.field_11220);
                p.method_6092(new class_1293(class_1294.field_5907, 160, 3));
                p.method_6092(new class_1293(class_1294.field_5898, 600, 3));
                p.method_6092(new class_1293(class_1294.field_5924, 160, 1));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.warrior_last_stand"), true);
            }

            case WARRIOR_BERSERK -> {
                VisualsHandler.spawnHelix(w, p.method_19538(), 2.5f, 1.0f, VisualsHandler.getColoredDust(1f, 0f, 0f, 2f));
                w.method_8396(null, p.method_24515(), class_3417.field_38075, class_3419.field_15248, 1.0f, 1.0f);
                p.method_6092(new class_1293(class_1294.field_5907, 200, 4));
                p.method_6092(new class_1293(class_1294.field_5910, 200, 2));
                p.method_6092(new class_1293(class_1294.field_5903, 200, 5));
            }

            case ROGUE_POISON_BLADE -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14565, class_3419.field_15248, 1.0f, 1.2f);
                // The only state change is the string "PoisonBlade" added to the caster through
                // method_5780, alongside the sound and message.
                p.method_5780("PoisonBlade");
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_poison_blade"), true);
            }

            case ROGUE_SHADOW_STEP -> {
                // Picks the target nearest by method_5858 within 12. The caster is moved to
                // behind, derived from the target's position and method_5720 with 1.5, at the
                // target's own height and with its method_36454 and method_36455 values, then
                // deals 10 × power. With no target nothing happens, though cost and cooldown are
                // already spent.
                Optional<class_1309> stepTarget = getTargets(p, 12.0).stream().min(Comparator.comparingDouble(e -> e.method_5858(p)));
                if (stepTarget.isPresent()) {
                    class_1309 t = stepTarget.get();
                    class_243 behind = t.method_19538().method_1020(t.method_5720().method_1021(1.5));
                    w.method_8396(null, p.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0f, 1.2f);
                    VisualsHandler.spawnSphere(w, p.method_19538(), 20, class_2398.field_11214);
                    p.method_14251(w, behind.field_1352, t.method_23318(), behind.field_1350, t.method_36454(), t.method_36455());
                    VisualsHandler.spawnSphere(w, t.method_19538(), 20, class_2398.field_11214);
                    w.method_8396(null, t.method_24515(), class_3417.field_15016, class_3419.field_15248, 1f, 1f);
                    t.method_5643(p.method_48923().method_48802(p), 10.0f * power);
                    t.method_6092(new class_1293(class_1294.field_5909, 60, 3));
                    t.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    p.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_shadow_step"), true);
                }
            }

            // Smoke Bomb calls StealthManager.activateSmokeBomb with 6000, draws 40 particle pairs
            // at random offsets up to ±2.5 across and 0 to 2 up, buffs the caster and debuffs
            // everything within 6. Mobs in range whose method_5968 is the caster have it cleared
            // with null; mobs aimed elsewhere keep theirs.
            case ROGUE_SMOKE_BOMB -> {
                StealthManager.activateSmokeBomb(p, 6000L);
                w.method_8396(null, p.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 0.8f, 1.8f);
                w.method_8396(null, p.method_24515(), class_3417.field_15102, class_3419.field_15248, 1.0f, 1.0f);
                for (int i = 0; i < 40; i++) {
                    double ox = (Math.random() - 0.5) * 5, oy = Math.random() * 2, oz = (Math.random() - 0.5) * 5;
                    w.method_14199(class_2398.field_17430, p.method_23317() + ox, p.method_23318() + oy, p.method_23321() + oz, 1, 0, 0.05, 0, 0.02);
                    w.method_14199(class_2398.field_11233, p.method_23317() + ox, p.method_23318() + oy, p.method_23321() + oz, 1, 0, 0.02, 0, 0.02);
                }
                p.method_6092(new class_1293(class_1294.field_5905, 120, 0));
                p.method_6092(new class_1293(class_1294.field_5904, 100, 1));
                getTargets(p, 6.0).forEach(e -> {
                    e.method_6092(new class_1293(class_1294.field_5919, 140, 0));
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    if (e instanceof class_1308 mob && mob.method_5968() == p) mob.method_5980(null);
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_smoke_bomb"), true);
            }

            case ROGUE_EXECUTE -> {
                // Execute picks the lowest method_6032 value within 3, not the nearest target. If
                // that target's method_6032 / method_6063 is under 0.25 it takes 1000 damage,
                // otherwise 15 × power. Worked example: 4 of 20 is 0.2 and gets the 1000 hit; 6 of
                // 20 is 0.3 and takes 15 × power.
                Optional<class_1309> exTarget = getTargets(p, 3.0).stream().min(Comparator.comparingDouble(class_1309::method_6032));
                if (exTarget.isPresent()) {
                    class_1309 t = exTarget.get();
                    if ((t.method_6032() / t.method_6063()) < 0.25) {
                        VisualsHandler.spawnSphere(w, t.method_19538(), 30, class_2398.field_11205);
                        w.method_8396(null, p.method_24515(), class_3417.field_15236, class_3419.field_15248, 1.0f, 2.0f);
                        t.method_5643(p.method_48923().method_48802(p), 1000f);
                        p.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_execute_kill"), true);
                    } else t.method_5643(p.method_48923().method_48802(p), 15.0f * power);
                }
            }

            case RANGER_DISENGAGE -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14550, class_3419.field_15248, 1.0f, 1.4f);
                w.method_8396(null, p.method_24515(), class_3417.field_14600, class_3419.field_15248, 1.0f, 1.2f);
                // Disengage pushes the caster along method_5720 through method_1021(−1.5) with
                // 0.42 upward, then hits targets in front (value above 0.2) within 5 for 6 ×
                // power.
                class_243 backward = p.method_5720().method_1021(-1.5);
                p.method_18800(backward.field_1352, 0.42, backward.field_1350);
                p.field_6037 = true;
                VisualsHandler.spawnCone(w, p.method_19538(), p.method_5720(), 3.0f, 0.6f, class_2398.field_11227);
                getTargets(p, 5.0).stream()
                        .filter(e -> p.method_5720().method_1026(e.method_19538().method_1020(p.method_19538()).method_1029()) > 0.2)
                        .forEach(e -> {
                            e.method_5643(p.method_48923().method_48802(p), 6.0f * power);
                            e.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                        });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.ranger_disengage"), true);
            }

            case RANGER_TRAP -> {
                w.method_8396(null, p.method_24515(), class_3417.field_24065, class_3419.field_15248, 1.0f, 0.5f);
                // Trap puts two effects on everything within 5, the caster excluded, and deals no
                // damage.
                getTargets(p, 5.0).forEach(e -> {
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 4));
                    e.method_6092(new class_1293(class_1294.field_5912, 100, 0));
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.ranger_trap"), true);
            }

            case RANGER_NATURE_SWIFT -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14987, class_3419.field_15248, 1.2f, 1.2f);
                p.method_6092(new class_1293(class_1294.field_5904, 300, 2));
                p.method_6092(new class_1293(class_1294.field_5913, 300, 1));
                p.method_6092(new class_1293(class_1294.field_5900, 300, 0));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.ranger_nature_swift"), true);
            }

            case RANGER_RAIN -> {
                // Rain drops three arrows over each target within 15, each 8 to 10 above it with
                // offsets up to ±1, and five more within ±5 of the caster, 10 above. Worked
                // example: four targets give 12 + 5 = 17 arrows. The five extra arrows fall even
                // with no targets; the isEmpty check only skips the first loop.
                List<class_1309> enemies = getTargets(p, 15.0);
                if (!enemies.isEmpty()) {
                    for (class_1309 enemy : enemies) {
                        for (int i = 0; i < 3; i++) {
                            double offsetX = (Math.random() - 0.5) * 2.0;
                            double offsetZ = (Math.random() - 0.5) * 2.0;
                            spawnRangerArrow(w, p, enemy.method_23317() + offsetX, enemy.method_23318() + 8.0 + Math.random() * 2.0, enemy.method_23321() + offsetZ, power);
                        }
                    }
                }
                for (int i = 0; i < 5; i++) {
                    double rndX = p.method_23317() + (Math.random() - 0.5) * 10.0;
                    double rndZ = p.method_23321() + (Math.random() - 0.5) * 10.0;
                    spawnRangerArrow(w, p, rndX, p.method_23318() + 10.0, rndZ, power);
                }
                w.method_8396(null, p.method_24515(), class_3417.field_14600, class_3419.field_15248, 1.0f, 1.2f);
            }

            case MAGIC_BLINK -> {
                // The point 8 along method_5720 supplies only the first and third coordinates; the
                // height passed to method_14251 is the caster's own method_23318(), so the caster
                // keeps its height.
                class_243 blinkTarget = p.method_19538().method_1019(p.method_5720().method_1021(8));
                w.method_8396(null, p.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0f, 1.2f);
                VisualsHandler.spawnSphere(w, p.method_19538(), 15, class_2398.field_11214);
                p.method_14251(w, blinkTarget.field_1352, p.method_23318(), blinkTarget.field_1350, p.method_36454(), p.method_36455());
                // This second sphere reads the caster's position after the move, so it marks the
                // arrival point.
                VisualsHandler.spawnSphere(w, p.method_19538(), 15, class_2398.field_11214);
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.magic_blink"), true);
            }

            case MAGIC_FIRE_BURST -> {
                // Fire Burst hits everything within 5 for 10 × power, calls method_5639(5.0f) on
                // it and pushes it with e − p arguments.
                w.method_8396(null, p.method_24515(), class_3417.field_14970, class_3419.field_15248, 1.2f, 0.8f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 4.0f, class_2398.field_11240);
                getTargets(p, 5.0).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 10.0f * power);
                    e.method_5639(5.0f);
                    e.method_6005(1.5, e.method_23317() - p.method_23317(), e.method_23321() - p.method_23321());
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.magic_fire_burst"), true);
            }

            case MAGIC_METEOR_STRIKE -> {
                // Meteor Strike aims with method_5745(24.0, 0, false) and centres everything on
                // the position it returns: a box from that block through method_1014(5), caster
                // excluded, 18 × power damage and method_5639(8.0f).
                class_243 hit = p.method_5745(24.0, 0, false).method_17784();
                w.method_8396(null, class_2338.method_49638(hit), class_3417.field_15152.comp_349(), class_3419.field_15248, 1.5f, 0.8f);
                VisualsHandler.spawnSphere(w, hit, 80, class_2398.field_11240);
                w.method_8390(class_1309.class, new class_238(class_2338.method_49638(hit)).method_1014(5), e -> e != p).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 18.0f * power);
                    e.method_5639(8.0f);
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.magic_meteor_strike"), true);
            }

            case MINER_VEIN_MINER -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14559, class_3419.field_15248, 1.2f, 1.5f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 2.0f, 1.5f, class_2398.field_29644);
                p.method_6092(new class_1293(class_1294.field_5917, 400, 2));
                p.method_6092(new class_1293(class_1294.field_5904, 400, 1));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.miner_vein_miner"), true);
            }

            case MINER_DYNAMITE -> {
                w.method_8396(null, p.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 1.0f, 1.4f);
                // Dynamite draws its shockwave 3 ahead of the caster, but damage and knockback use
                // getTargets centred on the caster with radius 5.
                VisualsHandler.spawnShockwave(w, p.method_19538().method_1019(p.method_5720().method_1021(3)), 3.0f, class_2398.field_11236);
                getTargets(p, 5.0).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 12.0f * power);
                    e.method_6005(1.4, e.method_23317() - p.method_23317(), e.method_23321() - p.method_23321());
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.miner_dynamite"), true);
            }

            case MINER_SEISMIC_SLAM -> {
                w.method_8396(null, p.method_24515(), class_3417.field_38064, class_3419.field_15248, 1.5f, 0.7f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 5.0f, class_2398.field_11205);
                getTargets(p, 6.0).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 15.0f * power);
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    e.method_6005(1.8, e.method_23317() - p.method_23317(), e.method_23321() - p.method_23321());
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.miner_seismic_slam"), true);
            }

            case FARMER_FEAST -> {
                // Feast gives other players within 10 (int)(10 × power) and 10.0 through
                // method_7585 plus 4 × power through method_6025; the caster gets a fixed 20 and
                // 20 with no power scaling and no method_6025 call. Worked example: power 1.25
                // gives allies 12, 10.0 and 5.0.
                getTargets(p, 10.0).forEach(e -> {
                    if (e instanceof class_3222 ally) {
                        ally.method_7344().method_7585((int)(10.0f * power), 10.0f);
                        ally.method_6025(4.0f * power);
                    }
                });
                p.method_7344().method_7585(20, 20f);
                w.method_8396(null, p.method_24515(), class_3417.field_39025, class_3419.field_15248, 1.0f, 1.0f);
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.farmer_feast"), true);
            }

            case FARMER_FERTILIZER -> {
                w.method_8396(null, p.method_24515(), class_3417.field_33433, class_3419.field_15248, 1.5f, 1.0f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 3.0f, 2.0f, class_2398.field_11211);
                // Fertilizer visits the positions method_25996 yields around the caster with 6, 2,
                // 6. Each class_2302 block whose method_9825 is false is replaced by
                // crop.method_9828(crop.method_9827()) with flag 2 and gets three particles; other
                // blocks are left alone.
                class_2338.method_25996(p.method_24515(), 6, 2, 6).forEach(pos -> {
                    class_2680 st = w.method_8320(pos);
                    if (st.method_26204() instanceof class_2302 crop && !crop.method_9825(st)) {
                        st = crop.method_9828(crop.method_9827()); w.method_8652(pos, st, 2);
                        w.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.0);
                    }
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.farmer_fertilizer"), true);
            }

            case FARMER_NATURES_BLESSING -> {
                w.method_8396(null, p.method_24515(), class_3417.field_17265, class_3419.field_15248, 2.0f, 1.0f);
                VisualsHandler.spawnSphere(w, p.method_19538(), 50, class_2398.field_11211);
                // Nature's Blessing gives other players within 10 the same two removals and two
                // new effects the caster receives below.
                getTargets(p, 10.0).forEach(e -> {
                    if (e instanceof class_3222 ally) {
                        ally.method_6016(class_1294.field_5899);
                        ally.method_6016(class_1294.field_5920);
                        ally.method_6092(new class_1293(class_1294.field_5924, 200, 1));
                        ally.method_6092(new class_1293(class_1294.field_5922, 100, 0));
                    }
                });
                p.method_6016(class_1294.field_5899);
                p.method_6016(class_1294.field_5920);
                p.method_6092(new class_1293(class_1294.field_5924, 200, 1));
                p.method_6092(new class_1293(class_1294.field_5922, 100, 0));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.farmer_natures_blessing"), true);
            }

            case FARMER_HORN_OF_PLENTY -> {
                w.method_8396(null, p.method_24515(), class_3417.field_39025, class_3419.field_15248, 2.0f, 1.0f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 3.0f, 3.0f, class_2398.field_11220);
                // Horn of Plenty sets stamina to MAX_STAMINA for each nearby player and for the
                // caster, and each setStamina is followed by sendStaminaSync with that value.
                getTargets(p, 12.0).forEach(e -> {
                    if (e instanceof class_3222 ally) {
                        ally.method_6092(new class_1293(class_1294.field_5898, 1200, 1));
                        ally.method_6092(new class_1293(class_1294.field_5910, 600, 0));
                        StaminaManager.setStamina(ally.method_5667(), StaminaManager.MAX_STAMINA);
                        sendStaminaSync(ally, StaminaManager.MAX_STAMINA);
                    }
                });
                p.method_6092(new class_1293(class_1294.field_5898, 1200, 1));
                p.method_6092(new class_1293(class_1294.field_5910, 600, 0));
                StaminaManager.setStamina(p.method_5667(), StaminaManager.MAX_STAMINA);
                sendStaminaSync(p, StaminaManager.MAX_STAMINA);
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.farmer_horn_of_plenty"), true);
            }

            case BLACKSMITH_REPAIR -> {
                class_1799 heldStack = p.method_6047();
                // Repair lowers method_7919's value by (int)(150 × power), stopping at 0: 400 at
                // power 1.2 becomes 400 − 180 = 220. If the held stack fails method_7963, the cost
                // is added back to stamina instead, while the cooldown recorded earlier stays.
                if (heldStack.method_7963()) {
                    heldStack.method_7974(Math.max(0, heldStack.method_7919() - (int)(150.0f * power)));
                    w.method_8396(null, p.method_24515(), class_3417.field_14559, class_3419.field_15248, 1.0f, 1.0f);
                    p.method_7353(class_2561.method_43471("message.feudalrights.skills.blacksmith_repair"), true);
                } else StaminaManager.setStamina(p.method_5667(), StaminaManager.getStamina(p.method_5667()) + cost);
            }

            case BLACKSMITH_ANVIL_STRIKE -> {
                // Anvil Strike picks the target nearest by method_5858 within 4, deals 16 × power
                // and adds two effects; with no target it does nothing.
                Optional<class_1309> anvilTarget = getTargets(p, 4.0).stream().min(Comparator.comparingDouble(e -> e.method_5858(p)));
                if (anvilTarget.isPresent()) {
                    class_1309 t = anvilTarget.get();
                    w.method_8396(null, t.method_24515(), class_3417.field_14833, class_3419.field_15248, 1.5f, 0.9f);
                    VisualsHandler.spawnShockwave(w, t.method_19538(), 2.0f, class_2398.field_11205);
                    t.method_5643(p.method_48923().method_48802(p), 16.0f * power);
                    t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    t.method_6092(new class_1293(class_1294.field_5911, 160, 2));
                    p.method_7353(class_2561.method_43471("message.feudalrights.skills.blacksmith_anvil_strike"), true);
                }
            }

            // Acid, Ride and Fury hand their whole effect to AlchemistHandler or
            // BeastmasterHandler; Transmute, Midas and Beast Call below draw visuals first and
            // then do the same.
            case ALCHEMIST_ACID -> AlchemistHandler.throwAcid(p);

            case ALCHEMIST_TOXIC_CLOUD -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14978, class_3419.field_15248, 1.2f, 1.0f);
                VisualsHandler.spawnSphere(w, p.method_19538(), 40, class_2398.field_11233);
                getTargets(p, 6.0).forEach(e -> {
                    e.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    e.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                    e.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.alchemist_toxic_cloud"), true);
            }

            case ALCHEMIST_MUTAGEN -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14905, class_3419.field_15248, 1.2f, 0.8f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 2.0f, 2.0f, class_2398.field_11249);
                p.method_6092(new class_1293(class_1294.field_5910, 400, 2));
                p.method_6092(new class_1293(class_1294.field_5907, 400, 1));
                p.method_6092(new class_1293(class_1294.field_5904, 400, 1));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.alchemist_mutagen"), true);
            }

            case ALCHEMIST_TRANSMUTE -> {
                VisualsHandler.spawnShockwave(w, p.method_19538(), 2.0f, VisualsHandler.getColoredDust(1f, 0.8f, 0f, 1f));
                VisualsHandler.spawnHelix(w, p.method_19538(), 2.0f, 2.0f, class_2398.field_29644);
                AlchemistHandler.transmuteBlock(p);
            }

            case ALCHEMIST_MIDAS -> {
                VisualsHandler.spawnSphere(w, p.method_19538(), 100, VisualsHandler.getColoredDust(1f, 0.84f, 0f, 3f));
                AlchemistHandler.midasTouch(p);
            }

            case BEAST_CALL -> {
                VisualsHandler.spawnHelix(w, p.method_19538(), 2.0f, 1.5f, class_2398.field_11211);
                BeastmasterHandler.summonWolves(p);
            }

            case BEAST_RIDE -> BeastmasterHandler.rideClosestMob(p);

            case BEAST_FURY -> BeastmasterHandler.buffPets(p);

            case BEAST_RAMPAGE -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14733, class_3419.field_15248, 1.5f, 1.0f);
                class_243 lungeRampage = p.method_5720().method_1021(1.8);
                p.method_18800(lungeRampage.field_1352, 0.2, lungeRampage.field_1350);
                p.field_6037 = true;
                VisualsHandler.spawnShockwave(w, p.method_19538(), 3.0f, class_2398.field_11227);
                getTargets(p, 4.0).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 15.0f * power);
                    e.method_6005(2.0, e.method_23317() - p.method_23317(), e.method_23321() - p.method_23321());
                    e.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.beast_rampage"), true);
            }

            case MINER_TITAN_DRILL -> {
                w.method_8396(null, p.method_24515(), class_3417.field_38066, class_3419.field_15248, 1.8f, 1.2f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 4.0f, class_2398.field_11236);
                // Titan Drill steps 1 to 8 along method_5720 taken through method_1029 and, at
                // each step, checks a 3 × 3 × 3 block around the point (x and z −1 to 1, y 0 to
                // 2): 27 positions per step, 216 in all, many shared between steps. A block is
                // broken with method_8651 when method_26215 is false and its method_26214 value is
                // at least 0 and below 50.
                class_243 drillDir = p.method_5720().method_1029();
                for (int d = 1; d <= 8; d++) {
                    class_243 point = p.method_19538().method_1019(drillDir.method_1021(d));
                    class_2338 centerPos = class_2338.method_49638(point);
                    for (int ox = -1; ox <= 1; ox++) {
                        for (int oy = 0; oy <= 2; oy++) {
                            for (int oz = -1; oz <= 1; oz++) {
                                class_2338 drillPos = centerPos.method_10069(ox, oy, oz);
                                class_2680 blockState = w.method_8320(drillPos);
                                if (!blockState.method_26215() && blockState.method_26214(w, drillPos) >= 0 && blockState.method_26214(w, drillPos) < 50.0f) {
                                    w.method_8651(drillPos, true, p);
                                }
                            }
                        }
                    }
                }
                // After digging, everything within 8 takes 20 × power and is pushed along the
                // drill direction rather than away from the caster.
                getTargets(p, 8.0).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 20.0f * power);
                    e.method_6005(2.5, drillDir.field_1352, drillDir.field_1350);
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.miner_titan_drill"), true);
            }

            case BLACKSMITH_BLADE_STORM -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14706, class_3419.field_15248, 1.5f, 1.2f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 4.5f, class_2398.field_11227);
                getTargets(p, 5.0).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 18.0f * power);
                    e.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                    e.method_6005(1.5, e.method_23317() - p.method_23317(), e.method_23321() - p.method_23321());
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.blacksmith_blade_storm"), true);
            }

            case BLACKSMITH_FORTRESS -> {
                w.method_8396(null, p.method_24515(), class_3417.field_15150, class_3419.field_15248, 2.0f, 0.7f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 3.0f, 2.0f, class_2398.field_11208);
                p.method_6092(new class_1293(class_1294.field_5907, 200, 4));
                p.method_6092(new class_1293(class_1294.field_5898, 400, 3));
                p.method_6092(new class_1293(class_1294.field_5909, 100, 0));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.blacksmith_fortress"), true);
            }

            case WARRIOR_UNYIELDING_WALL -> {
                w.method_8396(null, p.method_24515(), class_3417.field_39025, class_3419.field_15248, 2.0f, 0.8f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 6.0f, class_2398.field_11205);
                p.method_6092(new class_1293(class_1294.field_5907, 160, 3));
                p.method_6092(new class_1293(class_1294.field_5909, 80, 0));
                // Unyielding Wall makes every class_1308 in range take the caster through
                // method_5980, the reverse of Smoke Bomb and Vanish Master, which clear targets
                // aimed at the caster.
                getTargets(p, 10.0).forEach(e -> {
                    if (e instanceof class_1308 mob) mob.method_5980(p);
                    e.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.warrior_unyielding_wall"), true);
            }

            case WARRIOR_EXECUTIONER_SPIN -> {
                w.method_8396(null, p.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.8f, 0.8f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 4.0f, class_2398.field_11205);
                getTargets(p, 4.5).forEach(e -> {
                    e.method_5643(p.method_48923().method_48802(p), 22.0f * power);
                    e.method_6005(2.0, e.method_23317() - p.method_23317(), e.method_23321() - p.method_23321());
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.warrior_executioner_spin"), true);
            }

            case ROGUE_DEATH_MARK -> {
                // Death Mark picks the target nearest by method_5858 within 8 and applies three
                // effects with no damage; with no target it does nothing.
                Optional<class_1309> dmTarget = getTargets(p, 8.0).stream().min(Comparator.comparingDouble(e -> e.method_5858(p)));
                if (dmTarget.isPresent()) {
                    class_1309 t = dmTarget.get();
                    w.method_8396(null, t.method_24515(), class_3417.field_14792, class_3419.field_15248, 1.0f, 1.8f);
                    VisualsHandler.spawnHelix(w, t.method_19538(), 2.0f, 1.5f, class_2398.field_23114);
                    t.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                    t.method_6092(new class_1293(class_1294.field_5909, 200, 1));
                    t.method_6092(new class_1293(class_1294.field_5911, 200, 2));
                    p.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_death_mark"), true);
                }
            }

            case ROGUE_VANISH_MASTER -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14941, class_3419.field_15248, 1.5f, 1.2f);
                VisualsHandler.spawnSphere(w, p.method_19538(), 30, class_2398.field_11251);
                p.method_6092(new class_1293(class_1294.field_5905, 160, 0));
                p.method_6092(new class_1293(class_1294.field_5904, 160, 2));
                getTargets(p, 8.0).forEach(e -> {
                    if (e instanceof class_1308 mob && mob.method_5968() == p) mob.method_5980(null);
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.rogue_vanish_master"), true);
            }

            case RANGER_BALLISTA_SHOT -> {
                w.method_8396(null, p.method_24515(), class_3417.field_15187, class_3419.field_15248, 1.8f, 0.7f);
                class_243 shootDir = p.method_5720();
                VisualsHandler.spawnCone(w, p.method_19538(), shootDir, 12.0f, 0.8f, class_2398.field_38908);
                // Ballista Shot keeps targets within 14 whose value against shootDir exceeds 0.4,
                // deals 20 × power and passes −shootDir's x and z to method_6005.
                getTargets(p, 14.0).stream()
                        .filter(e -> shootDir.method_1026(e.method_19538().method_1020(p.method_19538()).method_1029()) > 0.4)
                        .forEach(e -> {
                            e.method_5643(p.method_48923().method_48802(p), 20.0f * power);
                            e.method_6005(3.0, -shootDir.field_1352, -shootDir.field_1350);
                            e.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.ranger_ballista_shot"), true);
            }

            case RANGER_WILD_FRENZY -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14600, class_3419.field_15248, 1.5f, 1.5f);
                p.method_6092(new class_1293(class_1294.field_5904, 200, 2));
                // Wild Frenzy drops 7 arrows at random within ±4 of the caster, 8 above, without
                // aiming at any target.
                for (int i = 0; i < 7; i++) {
                    double rx = p.method_23317() + (Math.random() - 0.5) * 8.0;
                    double rz = p.method_23321() + (Math.random() - 0.5) * 8.0;
                    spawnRangerArrow(w, p, rx, p.method_23318() + 8.0, rz, power);
                }
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.ranger_wild_frenzy"), true);
            }

            case MAGIC_SUPERNOVA -> {
                w.method_8396(null, p.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 2.0f, 0.6f);
                VisualsHandler.spawnShockwave(w, p.method_19538(), 7.0f, class_2398.field_11207);
                VisualsHandler.spawnSphere(w, p.method_19538(), 60, class_2398.field_17909);
                getTargets(p, 7.5).forEach(e -> {
                    // Supernova's damage source comes from method_48831() instead of the
                    // method_48802(p) the other damaging skills use, and it hits everything within
                    // 7.5 for 25 × power.
                    e.method_5643(p.method_48923().method_48831(), 25.0f * power);
                    e.method_5639(8.0f);
                    e.method_6005(2.0, e.method_23317() - p.method_23317(), e.method_23321() - p.method_23321());
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.magic_supernova"), true);
            }

            case MAGIC_TIME_WARP -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14669, class_3419.field_15248, 1.5f, 1.5f);
                VisualsHandler.spawnSphere(w, p.method_19538(), 45, class_2398.field_11214);
                getTargets(p, 9.0).forEach(e -> {
                    e.method_6092(new class_1293(class_1294.field_5909, 140, 4));
                    e.method_6092(new class_1293(class_1294.field_5911, 140, 2));
                    e.method_6092(new class_1293(class_1294.field_5901, 140, 2));
                });
                p.method_6092(new class_1293(class_1294.field_5904, 140, 2));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.magic_time_warp"), true);
            }

            case ALCHEMIST_PLAGUE_BOMB -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14839, class_3419.field_15248, 1.5f, 0.8f);
                // Plague Bomb draws its sphere 3 ahead of the caster but applies its effects to
                // everything within 7 of the caster.
                VisualsHandler.spawnSphere(w, p.method_19538().method_1019(p.method_5720().method_1021(3)), 50, class_2398.field_11249);
                getTargets(p, 7.0).forEach(e -> {
                    e.method_6092(new class_1293(class_1294.field_5899, 160, 2));
                    e.method_6092(new class_1293(class_1294.field_5920, 120, 1));
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                });
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.alchemist_plague_bomb"), true);
            }

            case ALCHEMIST_ETERNAL_ELIXIR -> {
                w.method_8396(null, p.method_24515(), class_3417.field_15029, class_3419.field_15248, 1.5f, 1.0f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 3.0f, 2.0f, class_2398.field_11220);
                // Eternal Elixir passes method_6063() into method_6033 on the caster before adding
                // its two effects.
                p.method_6033(p.method_6063());
                p.method_6092(new class_1293(class_1294.field_5924, 300, 2));
                p.method_6092(new class_1293(class_1294.field_5898, 600, 3));
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.alchemist_eternal_elixir"), true);
            }

            case BEAST_APEX_PREDATOR -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14937, class_3419.field_15248, 1.8f, 0.9f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 3.0f, 2.0f, class_2398.field_23114);
                // Apex Predator creates a class_1456 through class_1299.field_6042.method_5883 and
                // skips to the message if that returns null. It is added to the world before the
                // target search, so getTargets can return it; the e != bear filter keeps it from
                // being picked, and it is set on the nearest other entity within 12.
                class_1456 bear = class_1299.field_6042.method_5883(w);
                if (bear != null) {
                    bear.method_5808(p.method_23317() + 1, p.method_23318(), p.method_23321() + 1, p.method_36454(), 0);
                    w.method_8649(bear);
                    bear.method_6092(new class_1293(class_1294.field_5910, 600, 2));
                    bear.method_6092(new class_1293(class_1294.field_5907, 600, 2));
                    getTargets(p, 12.0).stream().filter(e -> e != bear).min(Comparator.comparingDouble(e -> e.method_5858(p)))
                            .ifPresent(enemy -> bear.method_5980(enemy));
                }
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.beast_apex_predator"), true);
            }

            case BEAST_PEGASUS_CALL -> {
                w.method_8396(null, p.method_24515(), class_3417.field_14831, class_3419.field_15248, 1.5f, 1.2f);
                VisualsHandler.spawnHelix(w, p.method_19538(), 2.0f, 2.0f, class_2398.field_11204);
                // Pegasus Call lifts the mount when method_5765 is true and method_5854 is a
                // class_1309, setting 1.2 upward and keeping its other velocity parts; otherwise
                // the caster is lifted with 1.1 and gets one effect.
                if (p.method_5765() && p.method_5854() instanceof class_1309 mount) {
                    mount.method_18800(mount.method_18798().field_1352, 1.2, mount.method_18798().field_1350);
                    mount.field_6037 = true;
                    mount.method_6092(new class_1293(class_1294.field_5906, 200, 0));
                    mount.method_6092(new class_1293(class_1294.field_5904, 200, 1));
                } else {
                    p.method_18800(p.method_18798().field_1352, 1.1, p.method_18798().field_1350);
                    p.field_6037 = true;
                    p.method_6092(new class_1293(class_1294.field_5906, 200, 0));
                }
                p.method_7353(class_2561.method_43471("message.feudalrights.skills.beast_pegasus_call"), true);
            }

            // Perks with no case reach this point after paying and starting their cooldown, and
            // then do nothing.
            default -> {}
        }
    }

    /**
     * Turns every active contract into GuildContractData. A target or reward item that is null or
     * equals field_8162 becomes "", otherwise its registry id as a string, so those two fields
     * always reach the codec as strings.
     */
    public static void sendContractsSync(class_3222 player, GuildContractManager gcm) {
        List<GuildContractData> list = new ArrayList<>();
        for (GuildContract c : gcm.getActiveContracts()) {
            String targetItemStr = c.getTargetItem() != null && c.getTargetItem() != class_1802.field_8162
                    ? class_7923.field_41178.method_10221(c.getTargetItem()).toString() : "";
            String rewardItemStr = c.getRewardItem() != null && c.getRewardItem() != class_1802.field_8162
                    ? class_7923.field_41178.method_10221(c.getRewardItem()).toString() : "";
            list.add(new GuildContractData(c.getId(), c.getType().name(), c.getTitle(), c.getDescription(),
                    targetItemStr, c.getTargetCount(), c.getTargetPlayerName(), rewardItemStr, c.getRewardCount(),
                    c.getGuildXp(), c.getCreatorName()));
        }
        ServerPlayNetworking.send(player, new SyncGuildContractsPayload(list));
    }

    /**
     * Each payload record pairs an ID in the "feudalrights" namespace with a CODEC, and
     * method_56479 returns that ID; the same ID is registered in registerGlobalReceivers.
     * Composite codecs like this one write fields in the order listed: pos first, then actionType.
     */
    public record EstateActionPayload(class_2338 pos, int actionType) implements class_8710 {
        public static final class_8710.class_9154<EstateActionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "estate_action"));
        public static final class_9139<class_9129, EstateActionPayload> CODEC = class_9139.method_56435(class_2338.field_48404, EstateActionPayload::pos, class_9135.field_49675, EstateActionPayload::actionType, EstateActionPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The visitor names travel as a collection of strings that decodes into a new ArrayList.
     */
    public record SyncVisitorLogPayload(List<String> visitors) implements class_8710 {
        public static final class_8710.class_9154<SyncVisitorLogPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_visitor_log"));
        public static final class_9139<class_9129, SyncVisitorLogPayload> CODEC = class_9139.method_56434(
                class_9135.method_56376(ArrayList::new, class_9135.field_48554), SyncVisitorLogPayload::visitors, SyncVisitorLogPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Chunk coordinates travel as two ints, x before z, and the claim receiver builds its chunk
     * position from them.
     */
    public record ClaimChunkPayload(int chunkX, int chunkZ) implements class_8710 {
        public static final class_8710.class_9154<ClaimChunkPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "claim_chunk"));
        public static final class_9139<class_9129, ClaimChunkPayload> CODEC = class_9139.method_56435(class_9135.field_49675, ClaimChunkPayload::chunkX, class_9135.field_49675, ClaimChunkPayload::chunkZ, ClaimChunkPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record UnclaimChunkPayload(int chunkX, int chunkZ) implements class_8710 {
        public static final class_8710.class_9154<UnclaimChunkPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "unclaim_chunk"));
        public static final class_9139<class_9129, UnclaimChunkPayload> CODEC = class_9139.method_56435(class_9135.field_49675, UnclaimChunkPayload::chunkX, class_9135.field_49675, UnclaimChunkPayload::chunkZ, UnclaimChunkPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Only a position; the guild table there decides the donation.
     */
    public record GuildActionPayload(class_2338 pos) implements class_8710 {
        public static final class_8710.class_9154<GuildActionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "guild_action"));
        public static final class_9139<class_9129, GuildActionPayload> CODEC = class_9139.method_56434(class_2338.field_48404, GuildActionPayload::pos, GuildActionPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Market position and the new price, passed to setPrice only for the owner.
     */
    public record MarketConfigPayload(class_2338 pos, int newPrice) implements class_8710 {
        public static final class_8710.class_9154<MarketConfigPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "market_config"));
        public static final class_9139<class_9129, MarketConfigPayload> CODEC = class_9139.method_56435(class_2338.field_48404, MarketConfigPayload::pos, class_9135.field_49675, MarketConfigPayload::newPrice, MarketConfigPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
    public record MarketBuyPayload(class_2338 pos) implements class_8710 {
        public static final class_8710.class_9154<MarketBuyPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "market_buy"));
        public static final class_9139<class_9129, MarketBuyPayload> CODEC = class_9139.method_56434(class_2338.field_48404, MarketBuyPayload::pos, MarketBuyPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
    public record ExportSellPayload(class_2338 pos) implements class_8710 {
        public static final class_8710.class_9154<ExportSellPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "export_sell"));
        public static final class_9139<class_9129, ExportSellPayload> CODEC = class_9139.method_56434(class_2338.field_48404, ExportSellPayload::pos, ExportSellPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * A Race constant name, looked up with valueOf by the receiver.
     */
    public record SelectRacePayload(String raceName) implements class_8710 {
        public static final class_8710.class_9154<SelectRacePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "select_race"));
        public static final class_9139<class_9129, SelectRacePayload> CODEC = class_9139.method_56434(class_9135.field_48554, SelectRacePayload::raceName, SelectRacePayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record UnlockPerkPayload(String perkName) implements class_8710 {
        public static final class_8710.class_9154<UnlockPerkPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "unlock_perk"));
        public static final class_9139<class_9129, UnlockPerkPayload> CODEC = class_9139.method_56434(class_9135.field_48554, UnlockPerkPayload::perkName, UnlockPerkPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SelectClassPayload(String className) implements class_8710 {
        public static final class_8710.class_9154<SelectClassPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "select_class"));
        public static final class_9139<class_9129, SelectClassPayload> CODEC = class_9139.method_56434(class_9135.field_48554, SelectClassPayload::className, SelectClassPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record RenounceClassPayload() implements class_8710 {
        public static final class_8710.class_9154<RenounceClassPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "renounce_class"));
        /**
         * Field-less payloads use method_56431 with a single instance; they carry no data, only
         * their ID.
         */
        public static final class_9139<class_9129, RenounceClassPayload> CODEC = class_9139.method_56431(new RenounceClassPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record ResetPerksPayload() implements class_8710 {
        public static final class_8710.class_9154<ResetPerksPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "reset_perks"));
        public static final class_9139<class_9129, ResetPerksPayload> CODEC = class_9139.method_56431(new ResetPerksPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record AbilityUsePayload() implements class_8710 {
        public static final class_8710.class_9154<AbilityUsePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "ability_use"));
        public static final class_9139<class_9129, AbilityUsePayload> CODEC = class_9139.method_56431(new AbilityUsePayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * A ModPerks constant name, matched with valueOf before the ownership check.
     */
    public record PerformSkillPayload(String perkName) implements class_8710 {
        public static final class_8710.class_9154<PerformSkillPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "perform_skill"));
        public static final class_9139<class_9129, PerformSkillPayload> CODEC = class_9139.method_56434(class_9135.field_48554, PerformSkillPayload::perkName, PerformSkillPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * An index into SpellType.values(), range-checked by the receiver.
     */
    public record CastSpellPayload(int spellId) implements class_8710 {
        public static final class_8710.class_9154<CastSpellPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "cast_spell"));
        public static final class_9139<class_9129, CastSpellPayload> CODEC = class_9139.method_56434(class_9135.field_49675, CastSpellPayload::spellId, CastSpellPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record TradePostPayload(class_2338 pos) implements class_8710 {
        public static final class_8710.class_9154<TradePostPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "trade_post_open"));
        public static final class_9139<class_9129, TradePostPayload> CODEC = class_9139.method_56434(class_2338.field_48404, TradePostPayload::pos, TradePostPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Wire order is pos, actionType, routeType, hireGuard. The receiver reads actionType 1 as
     * upgrade, accepts routeType 0 to 2 only, and honours hireGuard only at post level 2 or
     * higher.
     */
    public record TradePostActionPayload(class_2338 pos, int actionType, int routeType, boolean hireGuard) implements class_8710 {
        public static final class_8710.class_9154<TradePostActionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "trade_post_action"));
        public static final class_9139<class_9129, TradePostActionPayload> CODEC = class_9139.method_56905(
                class_2338.field_48404, TradePostActionPayload::pos, class_9135.field_49675, TradePostActionPayload::actionType,
                class_9135.field_49675, TradePostActionPayload::routeType, class_9135.field_48547, TradePostActionPayload::hireGuard,
                TradePostActionPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * decreeName must match a DecreeManager.Decree constant and is also the text placed in the
     * broadcast.
     */
    public record SetDecreePayload(String decreeName) implements class_8710 {
        public static final class_8710.class_9154<SetDecreePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "set_decree"));
        public static final class_9139<class_9129, SetDecreePayload> CODEC = class_9139.method_56434(class_9135.field_48554, SetDecreePayload::decreeName, SetDecreePayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * questId and action; action 0 takes the quest, 1 turns it in, other values do nothing.
     */
    public record QuestActionPayload(int questId, int action) implements class_8710 {
        public static final class_8710.class_9154<QuestActionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "quest_action"));
        public static final class_9139<class_9129, QuestActionPayload> CODEC = class_9139.method_56435(class_9135.field_49675, QuestActionPayload::questId, class_9135.field_49675, QuestActionPayload::action, QuestActionPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * action 0 deposits and 1 withdraws; coinType 1, 2 or 3 picks bronze, silver or gold and is
     * read only for withdrawals.
     */
    public record WalletActionPayload(int action, int coinType) implements class_8710 {
        public static final class_8710.class_9154<WalletActionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "wallet_action"));
        public static final class_9139<class_9129, WalletActionPayload> CODEC = class_9139.method_56435(class_9135.field_49675, WalletActionPayload::action, class_9135.field_49675, WalletActionPayload::coinType, WalletActionPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * XP for nine skills, the comma-joined perk list, class, honor and race name, in the order
     * sendSyncPacket fills them.
     */
    public record SyncSkillsPayload(
            int miningXp, int combatXp, int farmingXp, int rogueXp,
            int smithXp, int rangerXp, int magicXp, int alchemistXp,
            int beastmasterXp,
            String unlockedPerksStr,
            String playerClass,
            int honor,
            String raceName
    ) implements class_8710 {
        public static final class_8710.class_9154<SyncSkillsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_skills"));
        /**
         * Hand-written codec: decode must read exactly the sequence encode writes, nine ints, perk
         * string, class string, honor int, race string. The reads sit inline as constructor
         * arguments, and Java's left-to-right argument evaluation lines them up with the record
         * order; a new field must go in at the same place in both methods.
         */
        public static final class_9139<class_9129, SyncSkillsPayload> CODEC = new class_9139<>() {
            @Override public SyncSkillsPayload decode(class_9129 buf) { return new SyncSkillsPayload(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.method_19772(), buf.method_19772(), buf.readInt(), buf.method_19772()); }
            @Override public void encode(class_9129 buf, SyncSkillsPayload value) {
                buf.method_53002(value.miningXp); buf.method_53002(value.combatXp); buf.method_53002(value.farmingXp); buf.method_53002(value.rogueXp);
                buf.method_53002(value.smithXp); buf.method_53002(value.rangerXp); buf.method_53002(value.magicXp); buf.method_53002(value.alchemistXp); buf.method_53002(value.beastmasterXp);
                buf.method_10814(value.unlockedPerksStr); buf.method_10814(value.playerClass); buf.method_53002(value.honor); buf.method_10814(value.raceName);
            }
        };
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
    /**
     * The stamina value passed to sendStaminaSync.
     */
    public record SyncStaminaPayload(float amount) implements class_8710 {
        public static final class_8710.class_9154<SyncStaminaPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_stamina"));
        public static final class_9139<class_9129, SyncStaminaPayload> CODEC = class_9139.method_56434(class_9135.field_48552, SyncStaminaPayload::amount, SyncStaminaPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Current and maximum mana, in that order, as passed to sendManaSync.
     */
    public record SyncManaPayload(float mana, float maxMana) implements class_8710 {
        public static final class_8710.class_9154<SyncManaPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_mana"));
        public static final class_9139<class_9129, SyncManaPayload> CODEC = class_9139.method_56435(class_9135.field_48552, SyncManaPayload::mana, class_9135.field_48552, SyncManaPayload::maxMana, SyncManaPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * A flag, a centre block position and an int radius, in that order.
     */
    public record SyncZonePayload(boolean inside, class_2338 center, int radius) implements class_8710 {
        public static final class_8710.class_9154<SyncZonePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_zone"));
        public static final class_9139<class_9129, SyncZonePayload> CODEC = class_9139.method_56436(class_9135.field_48547, SyncZonePayload::inside, class_2338.field_48404, SyncZonePayload::center, class_9135.field_49675, SyncZonePayload::radius, SyncZonePayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Level, current XP, XP needed for the next level and guild name, as filled from a Guild by
     * the create and complete-contract receivers.
     */
    public record SyncGuildPayload(int level, int xp, int maxXp, String guildName) implements class_8710 {
        public static final class_8710.class_9154<SyncGuildPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_guild"));
        public static final class_9139<class_9129, SyncGuildPayload> CODEC = class_9139.method_56905(
                class_9135.field_49675, SyncGuildPayload::level,
                class_9135.field_49675, SyncGuildPayload::xp,
                class_9135.field_49675, SyncGuildPayload::maxXp,
                class_9135.field_48554, SyncGuildPayload::guildName,
                SyncGuildPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record PlayAttackAnimationPayload(String animationName) implements class_8710 {
        public static final class_8710.class_9154<PlayAttackAnimationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "play_attack_anim"));
        public static final class_9139<class_9129, PlayAttackAnimationPayload> CODEC = class_9139.method_56434(class_9135.field_48554, PlayAttackAnimationPayload::animationName, PlayAttackAnimationPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The attacking player's UUID and the animation name the relay receiver forwards.
     */
    public record SyncAttackAnimationPayload(UUID playerId, String animationName) implements class_8710 {
        public static final class_8710.class_9154<SyncAttackAnimationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_attack_anim"));
        public static final class_9139<class_9129, SyncAttackAnimationPayload> CODEC = class_9139.method_56435(class_4844.field_48453, SyncAttackAnimationPayload::playerId, class_9135.field_48554, SyncAttackAnimationPayload::animationName, SyncAttackAnimationPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // --- 🔥 CLIENT TO SERVER: ПЕРЕДАЧА ВЕКТОРА ПЕРЕКАТА ---
    public record DodgePayload(boolean forward, boolean back, boolean left, boolean right) implements class_8710 {
        /**
         * One boolean per movement key, in forward, back, left, right order; all false is treated
         * as back by the dodge receiver.
         */
        public static final class_8710.class_9154<DodgePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "dodge"));
        public static final class_9139<class_9129, DodgePayload> CODEC = class_9139.method_56905(
                class_9135.field_48547, DodgePayload::forward, class_9135.field_48547, DodgePayload::back,
                class_9135.field_48547, DodgePayload::left, class_9135.field_48547, DodgePayload::right, DodgePayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Target position and requested name; the receiver, not the codec, cuts the name to 32
     * characters.
     */
    public record RenameEstatePayload(class_2338 pos, String newName) implements class_8710 {
        public static final class_8710.class_9154<RenameEstatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "rename_estate"));
        public static final class_9139<class_9129, RenameEstatePayload> CODEC = class_9139.method_56435(
                class_2338.field_48404, RenameEstatePayload::pos, class_9135.field_48554, RenameEstatePayload::newName, RenameEstatePayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Not a payload by itself: it has no ID or codec and is written field by field inside
     * SyncMapPayload's codec. chunks holds claimed-chunk keys as longs, and miningFactor belongs
     * to the player the list was built for.
     */
    public record EstateMapData(class_2338 center, long[] chunks, UUID ownerId, String ownerName, String estateName, int color, class_1799 bannerIcon, String feudalTitle, String liegeName, int level, int vassalCount, float miningFactor) {}

    public record RequestMapPayload() implements class_8710 {
        public static final class_8710.class_9154<RequestMapPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "request_map"));
        public static final class_9139<class_9129, RequestMapPayload> CODEC = class_9139.method_56431(new RequestMapPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SyncMapPayload(List<EstateMapData> estates) implements class_8710 {
        public static final class_8710.class_9154<SyncMapPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_map"));
        /**
         * Per estate the wire order is centre, chunk count and chunks, owner UUID, owner name,
         * estate name, colour, banner stack, title, liege name, level, vassal count, mining
         * factor. Null estate name, banner, title and liege are written as "Estate", field_8037,
         * "" and "", so decode never sees them as null; ownerName has no such default.
         */
        public static final class_9139<class_9129, SyncMapPayload> CODEC = new class_9139<>() {
            @Override
            public void encode(class_9129 buf, SyncMapPayload value) {
                buf.method_53002(value.estates.size());
                for (EstateMapData e : value.estates) {
                    buf.method_10807(e.center);
                    buf.method_53002(e.chunks.length);
                    for (long l : e.chunks) buf.method_52974(l);
                    class_4844.field_48453.encode(buf, e.ownerId);
                    class_9135.field_48554.encode(buf, e.ownerName);
                    class_9135.field_48554.encode(buf, e.estateName == null ? "Estate" : e.estateName);
                    class_9135.field_49675.encode(buf, e.color);
                    class_1799 stackToWrite = e.bannerIcon == null ? class_1799.field_8037 : e.bannerIcon;
                    class_1799.field_49268.encode(buf, stackToWrite);
                    class_9135.field_48554.encode(buf, e.feudalTitle == null ? "" : e.feudalTitle);
                    class_9135.field_48554.encode(buf, e.liegeName == null ? "" : e.liegeName);
                    class_9135.field_49675.encode(buf, e.level);
                    class_9135.field_49675.encode(buf, e.vassalCount);
                    buf.method_52941(e.miningFactor);
                }
            }
            @Override
            public SyncMapPayload decode(class_9129 buf) {
                // The list is sized from the received count, and each estate is read back in the
                // order the encoder wrote it; buf.readFloat() is the last constructor argument, so
                // it runs after every read above it.
                int size = buf.readInt(); List<EstateMapData> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    class_2338 center = buf.method_10811(); int len = buf.readInt();
                    long[] chunks = new long[len]; for (int k = 0; k < len; k++) chunks[k] = buf.readLong();
                    UUID ownerId = class_4844.field_48453.decode(buf);
                    String ownerName = class_9135.field_48554.decode(buf);
                    String estateName = class_9135.field_48554.decode(buf);
                    int color = class_9135.field_49675.decode(buf);
                    class_1799 banner = class_1799.field_49268.decode(buf);
                    String feudalTitle = class_9135.field_48554.decode(buf); String liegeName = class_9135.field_48554.decode(buf); int level = class_9135.field_49675.decode(buf); int vassalCount = class_9135.field_49675.decode(buf);
                    list.add(new EstateMapData(center, chunks, ownerId, ownerName, estateName, color, banner, feudalTitle, liegeName, level, vassalCount, buf.readFloat()));
                }
                return new SyncMapPayload(list);
            }
        };
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * One market row: item id and three ints, written in that order by SyncMarketPayload's codec.
     */
    public record MarketItemData(String itemId, int buyPrice, int sellPrice, int stock) {}

    public record SyncMarketPayload(List<MarketItemData> items, boolean isActivated) implements class_8710 {
        public static final class_8710.class_9154<SyncMarketPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_market"));
        /**
         * The activation flag goes first on the wire, then the count and the rows, while the
         * record stores the list first and the flag second. The four reads inside each
         * MarketItemData constructor rely on left-to-right argument evaluation to match the
         * encoder.
         */
        public static final class_9139<class_9129, SyncMarketPayload> CODEC = new class_9139<>() {
            @Override
            public void encode(class_9129 buf, SyncMarketPayload value) {
                buf.method_52964(value.isActivated); buf.method_53002(value.items.size());
                for (MarketItemData item : value.items) { buf.method_10814(item.itemId); buf.method_53002(item.buyPrice); buf.method_53002(item.sellPrice); buf.method_53002(item.stock); }
            }
            @Override
            public SyncMarketPayload decode(class_9129 buf) {
                boolean active = buf.readBoolean(); int size = buf.readInt();
                List<MarketItemData> list = new ArrayList<>();
                for (int i = 0; i < size; i++) list.add(new MarketItemData(buf.method_19772(), buf.readInt(), buf.readInt(), buf.readInt()));
                return new SyncMarketPayload(list, active);
            }
        };
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * pos, itemId, amount and isBuying in that order; only isBuying true at an export table is
     * acted on.
     */
    public record MarketTransactionPayload(class_2338 pos, String itemId, int amount, boolean isBuying) implements class_8710 {
        public static final class_8710.class_9154<MarketTransactionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "market_transaction"));
        public static final class_9139<class_9129, MarketTransactionPayload> CODEC = class_9139.method_56905(class_2338.field_48404, MarketTransactionPayload::pos, class_9135.field_48554, MarketTransactionPayload::itemId, class_9135.field_49675, MarketTransactionPayload::amount, class_9135.field_48547, MarketTransactionPayload::isBuying, MarketTransactionPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record BuyRevelationPayload() implements class_8710 {
        public static final class_8710.class_9154<BuyRevelationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "buy_revelation"));
        public static final class_9139<class_9129, BuyRevelationPayload> CODEC = class_9139.method_56431(new BuyRevelationPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record DirectMinionsPayload(class_2338 targetPos) implements class_8710 {
        public static final class_8710.class_9154<DirectMinionsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "direct_minions"));
        public static final class_9139<class_9129, DirectMinionsPayload> CODEC = class_9139.method_56434(class_2338.field_48404, DirectMinionsPayload::targetPos, DirectMinionsPayload::new);
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Carries the religion name, direction name and preacher UUID; AcceptReligionPayload sends
     * that UUID back so the receiver can match the invite.
     */
    public record OpenReligionPromptPayload(String religionName, String directionName, UUID preacherUuid) implements class_8710 {
        public static final class_8710.class_9154<OpenReligionPromptPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "open_religion_prompt"));
        public static final class_9139<class_9129, OpenReligionPromptPayload> CODEC = class_9139.method_56436(
                class_9135.field_48554, OpenReligionPromptPayload::religionName,
                class_9135.field_48554, OpenReligionPromptPayload::directionName,
                class_4844.field_48453, OpenReligionPromptPayload::preacherUuid,
                OpenReligionPromptPayload::new
        );
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record AcceptReligionPayload(UUID preacherUuid) implements class_8710 {
        public static final class_8710.class_9154<AcceptReligionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "accept_religion"));
        public static final class_9139<class_9129, AcceptReligionPayload> CODEC = class_9139.method_56434(
                class_4844.field_48453, AcceptReligionPayload::preacherUuid,
                AcceptReligionPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record OpenReligionCreationPayload() implements class_8710 {
        public static final class_8710.class_9154<OpenReligionCreationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "open_religion_creation"));
        public static final class_9139<class_9129, OpenReligionCreationPayload> CODEC = class_9139.method_56431(new OpenReligionCreationPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Token count, whether the daily reward can be claimed, and the remaining daily cooldown in
     * milliseconds as a long, in that order.
     */
    public record OpenRoyalShopPayload(int tokens, boolean canClaimDaily, long dailyCooldownMs) implements class_8710 {
        public static final class_8710.class_9154<OpenRoyalShopPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "open_royal_shop"));
        public static final class_9139<class_9129, OpenRoyalShopPayload> CODEC = class_9139.method_56436(
                class_9135.field_49675, OpenRoyalShopPayload::tokens,
                class_9135.field_48547, OpenRoyalShopPayload::canClaimDaily,
                class_9135.field_48551, OpenRoyalShopPayload::dailyCooldownMs,
                OpenRoyalShopPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record RoyalShopBuyPayload(String entryId) implements class_8710 {
        public static final class_8710.class_9154<RoyalShopBuyPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "royal_shop_buy"));
        public static final class_9139<class_9129, RoyalShopBuyPayload> CODEC = class_9139.method_56434(
                class_9135.field_48554, RoyalShopBuyPayload::entryId,
                RoyalShopBuyPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record RoyalShopClaimDailyPayload() implements class_8710 {
        public static final class_8710.class_9154<RoyalShopClaimDailyPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "royal_shop_claim_daily"));
        public static final class_9139<class_9129, RoyalShopClaimDailyPayload> CODEC = class_9139.method_56431(new RoyalShopClaimDailyPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * directionName must equal a ReligionDirection constant name for the receiver to act;
     * customName is cut to 32 characters there.
     */
    public record CreateReligionPayload(String directionName, String customName) implements class_8710 {
        public static final class_8710.class_9154<CreateReligionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "create_religion"));
        public static final class_9139<class_9129, CreateReligionPayload> CODEC = class_9139.method_56435(
                class_9135.field_48554, CreateReligionPayload::directionName,
                class_9135.field_48554, CreateReligionPayload::customName,
                CreateReligionPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record CreateScripturePayload() implements class_8710 {
        public static final class_8710.class_9154<CreateScripturePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "create_scripture"));
        public static final class_9139<class_9129, CreateScripturePayload> CODEC = class_9139.method_56431(new CreateScripturePayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record OpenGuildCreationPayload() implements class_8710 {
        public static final class_8710.class_9154<OpenGuildCreationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "open_guild_creation"));
        public static final class_9139<class_9129, OpenGuildCreationPayload> CODEC = class_9139.method_56431(new OpenGuildCreationPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The receiver trims guildName and caps it at 32; typeName falls back to WARRIOR when it names
     * no GuildType.
     */
    public record CreateGuildPayload(String guildName, String typeName) implements class_8710 {
        public static final class_8710.class_9154<CreateGuildPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "create_guild"));
        public static final class_9139<class_9129, CreateGuildPayload> CODEC = class_9139.method_56435(class_9135.field_48554, CreateGuildPayload::guildName, class_9135.field_48554, CreateGuildPayload::typeName, CreateGuildPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SyncGuildContractsPayload(List<GuildContractData> contracts) implements class_8710 {
        public static final class_8710.class_9154<SyncGuildContractsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_guild_contracts"));
        /**
         * An int count followed by that many entries, each through GuildContractData.CODEC; decode
         * pre-sizes the list with the count.
         */
        public static final class_9139<class_9129, SyncGuildContractsPayload> CODEC = new class_9139<>() {
            @Override public SyncGuildContractsPayload decode(class_9129 buf) {
                int size = buf.readInt(); List<GuildContractData> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(GuildContractData.CODEC.decode(buf));
                return new SyncGuildContractsPayload(list);
            }
            @Override public void encode(class_9129 buf, SyncGuildContractsPayload value) {
                buf.method_53002(value.contracts.size());
                for (GuildContractData c : value.contracts) GuildContractData.CODEC.encode(buf, c);
            }
        };
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Eleven fields sent in declaration order as ints and strings; as in the other inline-read
     * decoders, left-to-right argument evaluation keeps decode aligned with encode.
     * sendContractsSync turns absent items into "" before they reach this record.
     */
    public record GuildContractData(int id, String type, String title, String description, String targetItemId, int targetCount, String targetPlayerName, String rewardItemId, int rewardCount, int guildXp, String creatorName) {
        public static final class_9139<class_9129, GuildContractData> CODEC = new class_9139<>() {
            @Override public GuildContractData decode(class_9129 buf) { return new GuildContractData(buf.readInt(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.readInt(), buf.method_19772(), buf.method_19772(), buf.readInt(), buf.readInt(), buf.method_19772()); }
            @Override public void encode(class_9129 buf, GuildContractData v) {
                buf.method_53002(v.id); buf.method_10814(v.type); buf.method_10814(v.title); buf.method_10814(v.description);
                buf.method_10814(v.targetItemId); buf.method_53002(v.targetCount); buf.method_10814(v.targetPlayerName);
                buf.method_10814(v.rewardItemId); buf.method_53002(v.rewardCount); buf.method_53002(v.guildXp); buf.method_10814(v.creatorName);
            }
        };
    }

    public record RequestGuildContractsPayload() implements class_8710 {
        public static final class_8710.class_9154<RequestGuildContractsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "request_guild_contracts"));
        public static final class_9139<class_9129, RequestGuildContractsPayload> CODEC = class_9139.method_56431(new RequestGuildContractsPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The contract's int id, passed to completeMiningContract.
     */
    public record CompleteContractPayload(int contractId) implements class_8710 {
        public static final class_8710.class_9154<CompleteContractPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "complete_contract"));
        public static final class_9139<class_9129, CompleteContractPayload> CODEC = class_9139.method_56434(class_9135.field_49675, CompleteContractPayload::contractId, CompleteContractPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * A block position and a dimension string, in that order.
     */
    public record PlayerDeathPayload(class_2338 pos, String dimension) implements class_8710 {
        public static final class_8710.class_9154<PlayerDeathPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "player_death"));
        public static final class_9139<class_9129, PlayerDeathPayload> CODEC = class_9139.method_56435(
                class_2338.field_48404, PlayerDeathPayload::pos,
                class_9135.field_48554, PlayerDeathPayload::dimension,
                PlayerDeathPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
