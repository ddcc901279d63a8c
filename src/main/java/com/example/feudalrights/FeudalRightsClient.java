/*
 * Sets up the mod's client side. onInitializeClient registers screens, renderers, item predicates,
 * event callbacks and network receivers. The class also holds static client copies of player data
 * that the server sends: skills, mana, stamina, race, guild, estate zone, map and contracts. The
 * network receivers write these fields on the client thread, and the end-of-tick callback reads
 * them; for example, it opens race selection once data has synced and the race is still NONE.
 * Attacks run through handlePlayerAttack, which picks a combo chain, plays the animation on the
 * per-player layer created at animation registration, then sends the attack name to the server;
 * other players' attacks arrive back and are only played.
 */
package com.example.feudalrights;

import com.example.feudalrights.block.QuestBoardBlock;
import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.client.EstateBorderRenderer;
import com.example.feudalrights.client.FeudalHudOverlay;
import com.example.feudalrights.client.KeyInputHandler;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.client.render.AssemblyTableRenderer;
import com.example.feudalrights.client.render.BallistaRenderer;
import com.example.feudalrights.client.render.BellowsRenderer;
import com.example.feudalrights.client.render.CannonRenderer;
import com.example.feudalrights.client.render.CaravanRenderer;
import com.example.feudalrights.client.render.CaveDragonRenderer;
import com.example.feudalrights.client.render.CyclopsRenderer;
import com.example.feudalrights.client.render.FloatingPumpkinRenderer;
import com.example.feudalrights.client.render.ForgeRenderer;
import com.example.feudalrights.client.render.ForgingAnvilRenderer;
import com.example.feudalrights.client.render.GoblinRenderer;
import com.example.feudalrights.client.render.HumanoidRenderer;
import com.example.feudalrights.client.render.JackBossRenderer;
import com.example.feudalrights.client.render.KoboldRenderer;
import com.example.feudalrights.client.render.LichRenderer;
import com.example.feudalrights.client.render.MinotaurRenderer;
import com.example.feudalrights.client.render.RamRenderer;
import com.example.feudalrights.client.render.ShrineRenderer;
import com.example.feudalrights.client.render.StoneGolemRenderer;
import com.example.feudalrights.client.render.TrebuchetRenderer;
import com.example.feudalrights.client.render.TrollRenderer;
import com.example.feudalrights.client.render.WandRenderer;
import com.example.feudalrights.gui.EstateScreen;
import com.example.feudalrights.gui.GlobalMarketScreen;
import com.example.feudalrights.gui.MarketScreen;
import com.example.feudalrights.gui.QuestBoardScreen;
import com.example.feudalrights.gui.RaceSelectionScreen;
import com.example.feudalrights.gui.ReligionCreationScreen;
import com.example.feudalrights.gui.ReligionPromptScreen;
import com.example.feudalrights.gui.ShrineScreen;
import com.example.feudalrights.gui.TradePostScreen;
import com.example.feudalrights.handler.CombatHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;
import com.example.feudalrights.util.TemperatureHelper;

import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_4608;
import net.minecraft.class_5272;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_910;
import net.minecraft.class_953;

/**
 * All state is static, so the key handler, HUD and screens can read it without holding an instance
 * of this initializer.
 */
public class FeudalRightsClient implements ClientModInitializer {
    /**
     * Set to true by the first skills sync and never cleared here; the race-selection check waits
     * for it so the screen is not shown before the server has sent the real race.
     */
    public static boolean dataSynced = false;
    /**
     * Counts end-of-tick callbacks so that the race check runs on every 20th tick instead of every
     * tick.
     */
    private static int checkTimer = 0;
    /**
     * Key under which each player's attack ModifierLayer is stored at registration and looked up
     * again by playAttackAnimation and cleanFinishedAnimations.
     */
    public static final class_2960 ATTACK_ANIMATION_LAYER = class_2960.method_60655("feudalrights", "attack_animation");
    
    /**
     * Index of the next attack to play, already wrapped by the length of the chain it came from;
     * handlePlayerAttack wraps it again in case the weapon, and so the chain, has changed since.
     */
    private static int comboStep = 0;
    /**
     * Index within the current chain of the attack most recently played; it also feeds the sound
     * pitch in spawnCombatVfxAndSfx.
     */
    private static int activeAttackCombo = 0;
    /**
     * Wall-clock milliseconds of the last accepted attack; it starts at 0, so the first attack
     * always passes the delay check and also resets the combo.
     */
    private static long lastAttackTime = 0;

    /**
     * Read-only access to the combo state for code outside this class; only handlePlayerAttack
     * changes these values.
     */
    public static int getComboStep() { return comboStep; }
    public static int getActiveCombo() { return activeAttackCombo; }
    public static long getLastAttackTime() { return lastAttackTime; }

    // --- МАССИВЫ КОМБО-СВЯЗОК ---
    
    // 1. Два оружия (Dual)
    private static final String[] COMBO_CHAIN_DUAL = {
        "dual_wield_attack_slash_right",
        "dual_wield_attack_slash_left",
        "dual_wield_attack_x_cross" // Финальный Крестообразный удар
    };
    
    // 2. Один меч (1H) - Классическая комбо-тройка
    private static final String[] COMBO_CHAIN_1H = {
        "1h_sword_attack_slash_right",
        "1h_sword_attack_slash_left",
        "1h_sword_attack_overhead" // Мощный рубящий с размаха
    };

    // 3. Двуручный меч (2H) - Медленные, сокрушающие удары
    private static final String[] COMBO_CHAIN_2H = {
        "2h_sword_attack_slash_right",
        "2h_sword_attack_slash_left",
        "2h_sword_attack_overhead" // Удар сверху
    };

    // 4. Кинжалы (Dagger) - Быстрые уколы
    private static final String[] COMBO_CHAIN_DAGGER = {
        "dagger_attack_stab",
        "dagger_attack_slash_right",
        "dagger_attack_slash_left"
    };

    // 5. Копье / Алебарда (Polearm)
    private static final String[] COMBO_CHAIN_POLEARM = {
            "spear_attack_thrust",
            "spear_attack_lunge",
            "spear_attack_sweep"
    };

    // 6. Булава (Mace) - Тяжеловесные удары
    private static final String[] COMBO_CHAIN_MACE = {
            "mace_attack_overhead",
            "mace_attack_slam_right",
            "mace_attack_slam_left"
    };

    /**
     * Overwritten all together by each SyncSkillsPayload; getMyClassXp picks one of them by the
     * current class name.
     */
    public static int clientMiningXp = 0, clientCombatXp = 0, clientFarmingXp = 0, clientRogueXp = 0, clientSmithXp = 0;
    public static int clientRangerXp = 0, clientMagicXp = 0, clientAlchemistXp = 0, clientBeastmasterXp = 0; 
    
    /**
     * Placeholder values shown until the first SyncManaPayload arrives.
     */
    public static float clientMana = 50f;
    public static float clientMaxMana = 50f;
    /**
     * The default "NONE" matches no case in getMyClassXp, so the class XP reads 0 until a sync
     * sets a real class.
     */
    public static String clientPlayerClass = "NONE";
    public static int clientHonor = 0;
    /**
     * Starts full so the HUD does not show an empty bar before the first stamina sync.
     */
    public static float clientStamina = StaminaManager.MAX_STAMINA;
    
    /**
     * Rebuilt completely on every skills sync: cleared, then filled from the payload's
     * comma-separated string.
     */
    public static final Set<String> clientUnlockedPerks = new HashSet<>();
    /**
     * NONE both before and after syncing means no race is chosen; the tick callback keeps offering
     * the selection screen while this holds.
     */
    public static Race clientRace = Race.NONE;
    
    /**
     * Replaced by reference with the list from each SyncMapPayload rather than updated entry by
     * entry.
     */
    public static java.util.List<ModNetworking.EstateMapData> clientMapCache = new java.util.ArrayList<>();
    /**
     * Null means the player is outside any estate; a zone sync with inside false sets only this to
     * null and leaves clientEstateRadius as it was, so the radius has meaning only while the
     * center is non-null.
     */
    public static class_2338 clientEstateCenter = null;
    public static int clientEstateRadius = 0;
    public static long lastRacialUseTime = 0;

    /**
     * Guild values shown until the first SyncGuildPayload; each sync replaces all four.
     */
    public static int clientGuildLevel = 1;
    public static int clientGuildXp = 0;
    public static int clientGuildMaxXp = 1000;
    public static String clientGuildName = "None";

    public static boolean showMinimap = true;
    /**
     * Previous tick's death state, used to detect the change from alive to dead so that a death is
     * recorded once and not on every tick spent dead.
     */
    public static boolean playerWasDead = false;
    
    /**
     * Replaced wholesale by each contracts sync, after which an open GuildScreen is asked to
     * refresh.
     */
    public static List<ModNetworking.GuildContractData> clientContracts = new java.util.ArrayList<>();

    /**
     * Matches the class name in lower case, so "Ranger" and "RANGER" both return clientRangerXp; a
     * null or unknown class, including the default "NONE", returns 0. Note that "blacksmith" maps
     * to clientSmithXp and "magic" to clientMagicXp.
     */
    public static int getMyClassXp() {
        if (clientPlayerClass == null) return 0;
        switch (clientPlayerClass.toLowerCase()) {
            case "mining": return clientMiningXp;
            case "farming": return clientFarmingXp;
            case "blacksmith": return clientSmithXp;
            case "combat": return clientCombatXp;
            case "rogue": return clientRogueXp;
            case "ranger": return clientRangerXp;
            case "magic": return clientMagicXp;
            case "alchemist": return clientAlchemistXp;
            case "beastmaster": return clientBeastmasterXp;
            default: return 0;
        }
    }

    /**
     * Derived from the class XP each time it is called, with nothing cached; with no class the XP
     * is 0, so the result is whatever SkillManager.getLevelForXp gives for 0.
     */
    public static int getMyClassLevel() {
        return SkillManager.getLevelForXp(getMyClassXp());
    }

    @Override
    public void onInitializeClient() {
        // Runs for each player the animation library registers: a fresh ModifierLayer is added to
        // that player's stack at priority 1000 and stored under ATTACK_ANIMATION_LAYER, which is
        // why playAttackAnimation can find a layer for both the local player and other players.
        PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.register((player, animationStack) -> {
            ModifierLayer<IAnimation> attackLayer = new ModifierLayer<>();
            animationStack.addAnimLayer(1000, attackLayer);
            PlayerAnimationAccess.getPlayerAssociatedData(player).set(ATTACK_ANIMATION_LAYER, attackLayer);
        });

        // Binds each mod screen-handler type to the screen constructor used when the server opens
        // that handler.
        class_3929.method_17542(ModScreenHandlers.ESTATE_SCREEN_HANDLER, EstateScreen::new);
        class_3929.method_17542(ModScreenHandlers.EXPORT_SCREEN_HANDLER, GlobalMarketScreen::new);
        class_3929.method_17542(ModScreenHandlers.GUILD_SCREEN_HANDLER, com.example.feudalrights.gui.GuildScreen::new);
        class_3929.method_17542(ModScreenHandlers.MARKET_SCREEN_HANDLER, MarketScreen::new);
        class_3929.method_17542(ModScreenHandlers.TRADE_POST_HANDLER, TradePostScreen::new);
        class_3929.method_17542(ModScreenHandlers.WALLET_SCREEN_HANDLER, com.example.feudalrights.gui.WalletScreen::new);
        class_3929.method_17542(ModScreenHandlers.SHRINE_SCREEN_HANDLER, ShrineScreen::new);

        // Block entities that draw custom geometry, each with its own renderer constructor.
        BlockEntityRendererRegistry.register(ModBlocks.BALLISTA_ENTITY, BallistaRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.SHRINE_ENTITY, ShrineRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.FORGING_ANVIL_ENTITY, ForgingAnvilRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.FORGE_ENTITY, ForgeRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.ASSEMBLY_TABLE_ENTITY, AssemblyTableRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.BELLOWS_ENTITY, BellowsRenderer::new);
        
        // Adds the "feudalrights:temperature" model predicate to two vanilla items and three mod
        // items, so their models can switch with heat; the thresholds are set in
        // registerTemperaturePredicate.
        registerTemperaturePredicate(class_1802.field_8620);
        registerTemperaturePredicate(ModItems.STEEL_INGOT);
        registerTemperaturePredicate(class_1802.field_8695);
        registerTemperaturePredicate(ModItems.IRON_BLOOM);
        registerTemperaturePredicate(ModItems.HOT_BLADE);

        // Peasant, guard and bandit share HumanoidRenderer; the remaining entities each get their
        // own renderer.
        EntityRendererRegistry.register(ModEntities.PEASANT, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.GUARD, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.BANDIT, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.JACK_BOSS, JackBossRenderer::new);
        EntityRendererRegistry.register(ModEntities.FLOATING_PUMPKIN, FloatingPumpkinRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAM, RamRenderer::new);
        EntityRendererRegistry.register(ModEntities.TREBUCHET, TrebuchetRenderer::new);
        EntityRendererRegistry.register(ModEntities.CANNON, CannonRenderer::new);
        EntityRendererRegistry.register(ModEntities.CARAVAN, CaravanRenderer::new);
        EntityRendererRegistry.register(ModEntities.WAR_HORSE, class_910::new);

        EntityRendererRegistry.register(ModEntities.GOBLIN, GoblinRenderer::new);
        EntityRendererRegistry.register(ModEntities.KOBOLD, KoboldRenderer::new);
        EntityRendererRegistry.register(ModEntities.CYCLOPS, CyclopsRenderer::new);
        EntityRendererRegistry.register(ModEntities.CAVE_DRAGON, CaveDragonRenderer::new);
        EntityRendererRegistry.register(ModEntities.MINOTAUR, MinotaurRenderer::new);
        EntityRendererRegistry.register(ModEntities.STONE_GOLEM, StoneGolemRenderer::new);
        EntityRendererRegistry.register(ModEntities.TROLL, TrollRenderer::new);
        EntityRendererRegistry.register(ModEntities.LICH, LichRenderer::new);
        EntityRendererRegistry.register(ModEntities.CANNONBALL, context -> new class_953(context));

        // One WandRenderer instance serves every render of MAGIC_WAND; the lambda forwards all
        // arguments to it unchanged.
        WandRenderer wandRenderer = new WandRenderer();
        BuiltinItemRendererRegistry.INSTANCE.register(ModItems.MAGIC_WAND, (stack, mode, matrices, vertexConsumers, light, overlay) -> 
            wandRenderer.method_3166(stack, mode, matrices, vertexConsumers, light, overlay));

        // Key bindings, the HUD overlay, and estate borders drawn in the world after the
        // translucent pass.
        KeyInputHandler.register();
        HudRenderCallback.EVENT.register(new FeudalHudOverlay());
        WorldRenderEvents.AFTER_TRANSLUCENT.register(EstateBorderRenderer::render);
        
        // Keeps MapRenderer's state in step with the session: it is told about disconnects and
        // joins, and cleaned up when the client stops.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> MapRenderer.onDisconnect(client));
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> MapRenderer.onJoin());
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents.CLIENT_STOPPING.register(client -> MapRenderer.cleanUp());

        // Returns early while there is no world or player loaded, so every step below can use both
        // without further checks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null || client.field_1724 == null) return;

            // Draws a vertical beam at the waypoint's block centre, with one particle every 10
            // blocks from the world's bottom to its top. The particle type marks death waypoints.
            // For a world 384 blocks tall this is 39 positions per tick. Each position is spawned
            // only if it lies within 160 blocks; the check compares squared distances (160*160 =
            // 25600) to avoid a square root.
            if (MapRenderer.currentWaypoint != null) {
                double x = MapRenderer.currentWaypoint.method_10263() + 0.5;
                double z = MapRenderer.currentWaypoint.method_10260() + 0.5;
                
                boolean isDeath = MapRenderer.isDeathWaypoint(MapRenderer.currentWaypoint);
                net.minecraft.class_2400 particle = isDeath ? net.minecraft.class_2398.field_22246 : net.minecraft.class_2398.field_11240;
                
                for (int y = client.field_1687.method_31607(); y < client.field_1687.method_31600(); y += 10) {
                    if (client.field_1724.method_5649(x, y, z) < 160 * 160) {
                        client.field_1687.method_8406(particle, x, y, z, 0, 0.05, 0);
                    }
                }
            }

            // Edge-triggered: recordDeath runs only on the tick the player goes from alive to
            // dead, using the block position and the path part of the world's identifier; the flag
            // clears on respawn so the next death is recorded too.
            boolean isDead = client.field_1724.method_29504() || client.field_1724.method_6032() <= 0;
            if (isDead && !playerWasDead) {
                playerWasDead = true;
                MapRenderer.recordDeath(client.field_1724.method_24515(), client.field_1687.method_27983().method_29177().method_12832());
            } else if (!isDead && playerWasDead) {
                playerWasDead = false;
            }

            // A death waypoint counts as reached when the squared distance is under 16, i.e.
            // within 4 blocks of its centre. The player then gets a message and a sound, and the
            // waypoint is cleared so this fires only once.
            if (MapRenderer.currentWaypoint != null && MapRenderer.isDeathWaypoint(MapRenderer.currentWaypoint)) {
                double targetX = MapRenderer.currentWaypoint.method_10263() + 0.5;
                double targetY = MapRenderer.currentWaypoint.method_10264() + 0.5;
                double targetZ = MapRenderer.currentWaypoint.method_10260() + 0.5;
                if (client.field_1724.method_5649(targetX, targetY, targetZ) < 16.0) {
                    client.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.death_reached"), true);
                    client.method_1483().method_4873(class_1109.method_4758(class_3417.field_14627, 1.0f));
                    MapRenderer.currentWaypoint = null; 
                }
            }

            // Each tick, every player in the world has a finished attack animation removed from
            // its layer.
            for (class_742 player : client.field_1687.method_18456()) {
                cleanFinishedAnimations(player);
            }

            // Once data has synced, the race-selection screen opens if no other screen is open and
            // the race is still NONE. It checks once every 20 ticks, so closing the screen without
            // choosing reopens it on the next check.
            checkTimer++;
            if (checkTimer >= 20) { 
                checkTimer = 0;
                if (dataSynced && client.field_1755 == null) {
                    if (clientRace == Race.NONE) {
                        client.method_1507(new RaceSelectionScreen());
                    }
                }
            }
        });

        // Client-side main-hand clicks on a QuestBoardBlock open QuestBoardScreen and return a
        // different result from every other use, which is passed on untouched.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.field_9236 && hand == class_1268.field_5808) {
                if (world.method_8320(hitResult.method_17777()).method_26204() instanceof QuestBoardBlock) {
                    class_310.method_1551().method_1507(new QuestBoardScreen());
                    return class_1269.field_5812; 
                }
            }
            return class_1269.field_5811;
        });

        // Открытие книги-руководства на клиенте
        net.fabricmc.fabric.api.event.player.UseItemCallback.EVENT.register((player, world, hand) -> {
            // Uses the same side and hand filter as the quest board. Holding GUIDE_BOOK opens its
            // screen and returns the held stack in the result; any other use returns a result
            // carrying an empty stack.
            if (world.field_9236 && hand == class_1268.field_5808) {
                if (player.method_5998(hand).method_7909() == com.example.feudalrights.registry.ModItems.GUIDE_BOOK) {
                    class_310.method_1551().method_1507(new com.example.feudalrights.gui.GuideBookScreen());
                    return class_1271.method_22427(player.method_5998(hand));
                }
            }
            return class_1271.method_22430(class_1799.field_8037);
        });

        // Received visitor logs are applied only when an EstateScreen is already open; if not, the
        // payload is dropped.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncVisitorLogPayload.ID, (payload, context) -> {
            // Each receiver hands its work to client().execute so that the static fields and open
            // screens are only changed on the client thread.
            context.client().execute(() -> {
                class_437 currentScreen = context.client().field_1755;
                if (currentScreen instanceof EstateScreen estateScreen) {
                    estateScreen.updateVisitorLog(payload.visitors());
                }
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncManaPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                clientMana = payload.mana();
                clientMaxMana = payload.maxMana();
            });
        });

        // A full skills snapshot: every XP value, the class and honor are overwritten before race
        // and perks are handled.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncSkillsPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                clientMiningXp = payload.miningXp(); clientCombatXp = payload.combatXp(); clientFarmingXp = payload.farmingXp();
                clientRogueXp = payload.rogueXp(); clientSmithXp = payload.smithXp(); clientRangerXp = payload.rangerXp();
                clientMagicXp = payload.magicXp(); clientAlchemistXp = payload.alchemistXp(); clientBeastmasterXp = payload.beastmasterXp();
                clientPlayerClass = payload.playerClass(); clientHonor = payload.honor();
                
                // Race.valueOf throws on a name not in the enum. That would end this task before
                // the perks and dataSynced are updated, while the XP fields above are already set.
                Race newRace = Race.valueOf(payload.raceName());
                // method_18382 is called on the player only when the race has actually changed,
                // not on every sync.
                if (clientRace != newRace) {
                    clientRace = newRace;
                    if (context.client().field_1724 != null) context.client().field_1724.method_18382();
                }
                
                clientUnlockedPerks.clear();
                // The empty check matters because splitting "" yields one empty string, which
                // would otherwise become a perk; "a,b" gives the set {a, b}.
                if (!payload.unlockedPerksStr().isEmpty()) clientUnlockedPerks.addAll(Arrays.asList(payload.unlockedPerksStr().split(",")));
                // Marks that real server data has arrived, which enables the periodic race check
                // in the tick callback.
                dataSynced = true;
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncStaminaPayload.ID, (payload, context) -> context.client().execute(() -> clientStamina = payload.amount()));

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncMapPayload.ID, (payload, context) -> context.client().execute(() -> clientMapCache = payload.estates()));

        // Deaths reported by the server go to the same MapRenderer.recordDeath as deaths detected
        // locally in the tick callback.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.PlayerDeathPayload.ID, (payload, context) -> {
            context.client().execute(() -> MapRenderer.recordDeath(payload.pos(), payload.dimension()));
        });

        // Entering or staying in an estate updates the center and radius; leaving clears only the
        // center.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncZonePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                if (payload.inside()) {
                    clientEstateCenter = payload.center();
                    clientEstateRadius = payload.radius();
                } else {
                    clientEstateCenter = null;
                }
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncGuildPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                clientGuildLevel = payload.level();
                clientGuildXp = payload.xp();
                clientGuildMaxXp = payload.maxXp();
                clientGuildName = payload.guildName();
            });
        });

        // Market data is stored first, so that an open GlobalMarketScreen reads the new values
        // when refresh is called.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncMarketPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                ClientMarketManager.updateFromServer(payload);
                class_437 currentScreen = context.client().field_1755;
                if (currentScreen instanceof GlobalMarketScreen marketScreen) {
                    marketScreen.refresh();
                }
            });
        });
        
        // Opens the prompt in place of whatever screen is showing, passing the religion, direction
        // and preacher UUID from the payload.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OpenReligionPromptPayload.ID, (payload, context) -> {
            context.client().execute(() -> context.client().method_1507(new ReligionPromptScreen(payload.religionName(), payload.directionName(), payload.preacherUuid())));
        });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OpenReligionCreationPayload.ID, (payload, context) -> {
            context.client().execute(() -> context.client().method_1507(new ReligionCreationScreen()));
        });
        
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OpenGuildCreationPayload.ID, (payload, context) -> {
            context.client().execute(() -> context.client().method_1507(new com.example.feudalrights.gui.GuildCreationScreen()));
        });

        // Updates an open RoyalShopScreen in place rather than building a new one, so repeated
        // payloads keep the open screen; otherwise a new screen opens with the same values.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OpenRoyalShopPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_437 currentScreen = context.client().field_1755;
                if (currentScreen instanceof com.example.feudalrights.gui.RoyalShopScreen shopScreen) {
                    shopScreen.updateData(payload.tokens(), payload.canClaimDaily(), payload.dailyCooldownMs());
                } else {
                    context.client().method_1507(new com.example.feudalrights.gui.RoyalShopScreen(payload.tokens(), payload.canClaimDaily(), payload.dailyCooldownMs()));
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncGuildContractsPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                clientContracts = payload.contracts();
                class_437 currentScreen = context.client().field_1755;
                if (currentScreen instanceof com.example.feudalrights.gui.GuildScreen guildScreen) {
                    guildScreen.refreshContracts();
                }
            });
        });

        // Plays attacks made by other players. The local player is skipped because
        // handlePlayerAttack already played its own animation before sending, and a player id not
        // found in the world is ignored.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncAttackAnimationPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                if (context.client().field_1687 != null) {
                    class_1657 other = context.client().field_1687.method_18470(payload.playerId());
                    if (other != null && other != context.client().field_1724) {
                        playAttackAnimation(other, payload.animationName());
                    }
                }
            });
        });

        // Adds lines only for stacks above TemperatureHelper.ROOM_TEMP: the numeric temperature
        // coloured by getTemperatureColor, and a state label with two fixed formats.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            int temp = TemperatureHelper.getTemp(stack);
            if (temp > TemperatureHelper.ROOM_TEMP) {
                lines.add(class_2561.method_43469("tooltip.feudalrights.temperature", temp).method_27692(TemperatureHelper.getTemperatureColor(temp)));
                lines.add(class_2561.method_43469("tooltip.feudalrights.temp_state_label", TemperatureHelper.getTemperatureState(temp)).method_27695(class_124.field_1080, class_124.field_1056));
            }
        });

        // Custom rendering for CROWN_LICH, applied only for slot field_6169. The push and pop
        // bracket every transform, so later rendering does not inherit the transform from the
        // context model, the 180-degree rotation, or the rest.
        ArmorRenderer.register((matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
            if (slot == class_1304.field_6169) {
                matrices.method_22903();
                contextModel.method_2838().method_22703(matrices);

                matrices.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
                matrices.method_22904(0.0, 0.0, 0.0); 
                matrices.method_22905(1.0f, 1.0f, 1.0f); 

                class_310.method_1551().method_1480().method_23177(
                        entity, stack, class_811.field_4316, false, matrices, vertexConsumers,
                        entity.method_37908(), light, class_4608.field_21444, entity.method_5628()
                );
                matrices.method_22909();
            }
        }, ModItems.CROWN_LICH);
    }

    /**
     * Called for an attack input. It does nothing with no player or world, while a screen is open,
     * while key field_1904 is held or an item is in use, when method_7325 is true, or when the
     * main-hand stack is not a combat weapon.
     */
    public static void handlePlayerAttack() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1755 != null) return; 
        if (client.field_1690.field_1904.method_1434() || client.field_1724.method_6115()) return;
        if (client.field_1724.method_7325()) return; 

        class_1799 stack = client.field_1724.method_6047();
        if (!com.example.feudalrights.client.render.FirstPersonCombatRenderer.isCombatWeapon(stack)) return;

        long currentTime = System.currentTimeMillis();
        String[] currentChain;
        long minAttackDelay;

        // Выбор комбо-цепочки и задержки по типу оружия
        if (CombatHandler.isDualWielding(client.field_1724)) {
            currentChain = COMBO_CHAIN_DUAL;
            minAttackDelay = 180;
        } else {
            com.example.feudalrights.client.render.FirstPersonCombatRenderer.WeaponType type = com.example.feudalrights.client.render.FirstPersonCombatRenderer.getWeaponType(stack);
            switch (type) {
                case DAGGER: 
                    currentChain = COMBO_CHAIN_DAGGER;
                    minAttackDelay = 180; 
                    break;
                case POLEARM: 
                    currentChain = COMBO_CHAIN_POLEARM;
                    minAttackDelay = 320; 
                    break;
                case MACE: 
                    currentChain = COMBO_CHAIN_MACE;
                    minAttackDelay = 300; 
                    break;
                case TWO_HANDED_SWORD:
                case TWO_HANDED_AXE:
                    currentChain = COMBO_CHAIN_2H;
                    minAttackDelay = 330; 
                    break;
                case ONE_HANDED_AXE: 
                    currentChain = COMBO_CHAIN_1H;
                    minAttackDelay = 260; 
                    break;
                default: 
                    currentChain = COMBO_CHAIN_1H;
                    minAttackDelay = 240; 
                    break;
            }
        }

        // Inputs that come too soon return before any state changes, so spamming neither advances
        // nor resets the combo.
        if (currentTime - lastAttackTime < minAttackDelay) return;

        // A pause longer than 1200 ms restarts the chain. Example with a sword (240 ms): attacks
        // at 0, 300 and 600 ms play steps 0, 1 and 2 and wrap comboStep to 0; the next attack at
        // 2000 ms comes after a 1400 ms gap and starts again from step 0.
        if (currentTime - lastAttackTime > 1200) {
            comboStep = 0;
        }

        // The modulo keeps the index in range if comboStep was produced by a different chain.
        activeAttackCombo = comboStep % currentChain.length;
        String attackToPlay = currentChain[activeAttackCombo];
        // The time and the next step are recorded before playback, so a missing animation still
        // uses up the delay and advances the combo.
        lastAttackTime = currentTime;

        comboStep = (activeAttackCombo + 1) % currentChain.length;

        // The server is told, and effects spawn, only if the animation was found and started
        // locally.
        if (playAttackAnimation(client.field_1724, attackToPlay)) {
            ClientPlayNetworking.send(new ModNetworking.PlayAttackAnimationPayload(attackToPlay));
            spawnCombatVfxAndSfx(client.field_1724, stack, activeAttackCombo);
        }
    }
    /**
     * Clears the layer once its animation reports inactive, leaving it empty until the next attack
     * sets a new player.
     */
    private void cleanFinishedAnimations(class_1657 player) {
        PlayerAnimationAccess.PlayerAssociatedAnimationData animationData = PlayerAnimationAccess.getPlayerAssociatedData((class_742) player);
        ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) animationData.get(ATTACK_ANIMATION_LAYER);
        if (layer != null && layer.getAnimation() != null && !layer.getAnimation().isActive()) {
            layer.setAnimation(null);
        }
    }
    /**
     * Returns false if the player has no attack layer or no animation is registered under
     * "feudalrights:<attackName>"; the latter also prints an error. Otherwise any running
     * animation is replaced. The cast means an IPlayable that is not a KeyframeAnimation throws a
     * ClassCastException.
     */
    public static boolean playAttackAnimation(class_1657 player, String attackName) {
        PlayerAnimationAccess.PlayerAssociatedAnimationData animationData = PlayerAnimationAccess.getPlayerAssociatedData((class_742) player);
        ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) animationData.get(ATTACK_ANIMATION_LAYER);
        if (layer != null) {
            net.minecraft.class_2960 animId = net.minecraft.class_2960.method_60655("feudalrights", attackName);
            
            IPlayable anim = PlayerAnimationRegistry.getAnimation(animId);
            
            if (anim != null) {
                layer.setAnimation(new KeyframeAnimationPlayer((KeyframeAnimation) anim));
                return true;
            } else {
                System.out.println("[FeudalRights ERROR] Анимация " + attackName + " не найдена!");
            }
        }
        return false;
    }
    /**
     * Puts one particle 1.2 blocks along the normalized look vector from the position method_33571
     * returns. The pitch rises with the combo step: 0 gives 0.95, 1 gives 1.10 and 2 gives 1.25.
     */
    private static void spawnCombatVfxAndSfx(class_742 player, class_1799 stack, int combo) {
        if (player.method_37908() == null) return;
        class_1937 world = player.method_37908();
        class_243 look = player.method_5720().method_1029();
        class_243 pos = player.method_33571().method_1019(look.method_1021(1.2));

        world.method_8406(class_2398.field_11227, pos.field_1352, pos.field_1351, pos.field_1350, 0, 0, 0);
        float sfxPitch = 0.95f + (combo * 0.15f);
        player.method_5783(class_3417.field_14706, 0.85f, sfxPitch);
    }
    /**
     * Item classes are checked first, then substrings of the item's lower-cased toString; any name
     * containing "2h", for example, counts as two-handed.
     */
    public static boolean isTwoHandedWeapon(class_1799 stack) {
        if (stack.method_7909() instanceof com.example.feudalrights.item.TwoHandedWeaponItem) return true;
        if (stack.method_7909() instanceof com.example.feudalrights.item.PolearmItem) return true;
        String name = stack.method_7909().toString().toLowerCase();
        return name.contains("greatsword") || name.contains("claymore") || name.contains("2h") || name.contains("two_handed") || name.contains("battleaxe") || name.contains("halberd");
    }
    /**
     * Maps the stack's temperature to predicate values from 0.0 to 0.5 in steps of 0.1. The
     * thresholds are tested from OVERHEATED downward and the first match wins, so a stack at
     * OVERHEATED gets 0.5 even though it also passes every lower check.
     */
    private void registerTemperaturePredicate(class_1792 item) {
        class_5272.method_27879(item, class_2960.method_60655("feudalrights", "temperature"), (stack, world, entity, seed) -> {
            int temp = TemperatureHelper.getTemp(stack);
            if (temp >= TemperatureHelper.OVERHEATED) return 0.5f;
            if (temp >= TemperatureHelper.HOT) return 0.4f;
            if (temp >= TemperatureHelper.FORGING_TEMP) return 0.3f;
            if (temp >= TemperatureHelper.WARM_2) return 0.2f;
            if (temp >= TemperatureHelper.WARM_1) return 0.1f;
            return 0.0f;
        });
    }
}
