/*
 * Registers the mod's content, networking, event callbacks, default entity attributes, gameplay
 * handlers and commands once at start-up. When a player joins, it sends sync and map packets and
 * records the player's name in the estate state taken from server.method_30002(). At the end of
 * every server tick, the estate and world-event states from that same world are ticked, and
 * ActiveSpellManager is ticked in a separate listener. Two attack callbacks add gameplay. One
 * passes blacksmith-hammer hits on the forging anvil to its block entity. The other reads NBT
 * flags on the held stack to burn or afflict the target, or to heal the attacker. The flags
 * "fire_aspect_quench", "poison_quench" and "vampiric" are read from the same custom-data
 * component that ItemQuality writes into.
 */
package com.example.feudalrights;

import com.example.feudalrights.block.ForgingAnvilBlockEntity;
import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CannonEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.CaveDragonEntity;
import com.example.feudalrights.entity.CyclopsEntity;
import com.example.feudalrights.entity.FloatingPumpkinEntity;
import com.example.feudalrights.entity.GoblinEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.KoboldEntity;
import com.example.feudalrights.entity.LichEntity;
import com.example.feudalrights.entity.MinotaurEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.entity.RamEntity;
import com.example.feudalrights.entity.StoneGolemEntity;
import com.example.feudalrights.entity.TrebuchetEntity;
import com.example.feudalrights.entity.TrollEntity;
import com.example.feudalrights.entity.WarHorseEntity;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.event.WorldEventManager;
import com.example.feudalrights.handler.ActiveSpellManager;
import com.example.feudalrights.handler.ChatHandler;
import com.example.feudalrights.handler.CombatHandler;
import com.example.feudalrights.handler.CourtHandler;
import com.example.feudalrights.handler.DecreeHandler;
import com.example.feudalrights.handler.HalloweenHandler;
import com.example.feudalrights.handler.HotMetalHandler;
import com.example.feudalrights.handler.JusticeHandler;
import com.example.feudalrights.handler.LoginHandler;
import com.example.feudalrights.handler.PlayerEffectHandler;
import com.example.feudalrights.handler.ProtectionHandler;
import com.example.feudalrights.handler.RaceHandler;
import com.example.feudalrights.handler.ReligionHandler;
import com.example.feudalrights.handler.RestrictionHandler;
import com.example.feudalrights.handler.RoadSpeedHandler;
import com.example.feudalrights.handler.SkillHandler;
import com.example.feudalrights.handler.StaminaHandler;
import com.example.feudalrights.handler.WarHandler;
import com.example.feudalrights.handler.ZoneHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModCommands;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModFeatures;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;
import com.example.feudalrights.registry.ModSounds;
import com.example.feudalrights.registry.ModStructures;
import com.example.feudalrights.worldgen.ModWorldGen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class FeudalRightsMod implements ModInitializer {
	/**
	 * Namespace for the identifiers the mod builds, such as the attribute modifier ids created in
	 * ItemQuality.applyQuality.
	 */
	public static final String MOD_ID = "feudalrights";

	@Override
	public void onInitialize() {
		// The registry calls run first, so the ModEntities, ModBlocks and ModItems fields that the
		// code below reads have already had their register methods called.
		ModSounds.registerModSounds();
		ModBlocks.registerModBlocks();
		ModItems.registerModItems();
		ModEntities.registerModEntities();
		ModScreenHandlers.registerScreenHandlers();
		ModFeatures.registerFeatures();
		ModStructures.registerStructures();
		ModWorldGen.registerWorldGen();
		ModNetworking.registerGlobalReceivers();

		// Runs on every join, so the estate manager is given the player's current name each time
		// they connect. The packets are sent before the name is recorded.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			ModNetworking.sendSyncPacket(player);
			ModNetworking.sendMapUpdate(player);

			// Регистрация имени игрока в базе поместий
			EstateManager manager = EstateManager.getServerState(server.method_30002());
			manager.updatePlayerName(player.method_5667(), player.method_5477().getString());
		});

		// Send the death location to the player
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			// Only player deaths are handled; other living entities dying trigger nothing here.
			// The block position and a string from the dimension's id are sent back to the dying
			// player only.
			if (entity instanceof class_3222 player) {
				class_2338 deathPos = player.method_24515();
				String dim = player.method_37908().method_27983().method_29177().method_12832();
				ServerPlayNetworking.send(player, new ModNetworking.PlayerDeathPayload(deathPos, dim));
			}
		});

		// Server tick: estates and world events
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			class_3218 world = server.method_30002();
			// If method_30002() returns null, the estate and world-event ticks are skipped for
			// that tick.
			if (world != null) {
				EstateManager.getServerState(world).tick(server);
				WorldEventManager.getServerState(world).tick(server);
			}
		});

		// Kept as a separate listener, so the spell tick runs even when the world check above
		// fails.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			ActiveSpellManager.tick();
		});

		// Default entity Attributes
		FabricDefaultAttributeRegistry.register(
				ModEntities.PEASANT,
				PeasantEntity.createPeasantAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.GUARD,
				GuardEntity.createGuardAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.BANDIT,
				BanditEntity.createBanditAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.JACK_BOSS,
				JackBossEntity.createJackAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.FLOATING_PUMPKIN,
				FloatingPumpkinEntity.createFloatingPumpkinAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.GOBLIN,
				GoblinEntity.createGoblinAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.KOBOLD,
				KoboldEntity.createKoboldAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.CYCLOPS,
				CyclopsEntity.createCyclopsAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.CAVE_DRAGON,
				CaveDragonEntity.createCaveDragonAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.MINOTAUR,
				MinotaurEntity.createMinotaurAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.STONE_GOLEM,
				StoneGolemEntity.createStoneGolemAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.TROLL,
				TrollEntity.createTrollAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.LICH,
				LichEntity.createLichAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.RAM,
				RamEntity.createRamAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.TREBUCHET,
				TrebuchetEntity.createTrebuchetAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.CANNON,
				CannonEntity.createCannonAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.CARAVAN,
				CaravanEntity.createCaravanAttributes());
		FabricDefaultAttributeRegistry.register(
				ModEntities.WAR_HORSE,
				WarHorseEntity.createWarHorseAttributes());

		// Each handler attaches its own callbacks. Listeners on the same event are called in the
		// order they are registered here.
		ZoneHandler.register();
		JusticeHandler.register();
		LoginHandler.register();
		SkillHandler.register();
		StaminaHandler.register();
		ProtectionHandler.register();
		RoadSpeedHandler.register();
		ChatHandler.register();
		DecreeHandler.register();
		WarHandler.register();
		RaceHandler.register();
		RestrictionHandler.register();
		HotMetalHandler.register();
		HalloweenHandler.register();
		CombatHandler.register();
		CourtHandler.register();
		PlayerEffectHandler.register();
		ReligionHandler.register();


		// Register commands
		CommandRegistrationCallback.EVENT.register(
				(dispatcher, registries, environment) -> ModCommands.register(dispatcher));

		// Регистрация обработчика кузнечного молота на FORGING_ANVIL
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			// Only attacks on a FORGING_ANVIL block holding a BLACKSMITH_HAMMER are handled; every
			// other attack falls through to field_5811.
			if (world.method_8320(pos).method_27852(ModBlocks.FORGING_ANVIL)) {
				class_1799 stack = player.method_5998(hand);
				if (stack.method_31574(ModItems.BLACKSMITH_HAMMER)) {
					// Only on the side where field_9236 is false does the hit reach the anvil and
					// return field_5812. When it is true, the hammer swing returns the same
					// field_5811 as the unhandled case.
					if (!world.field_9236) {
						class_2586 be = world.method_8321(pos);
						// If the block entity is missing or of another type, no hit is recorded,
						// but field_5812 is still returned.
						if (be instanceof ForgingAnvilBlockEntity anvil) {
							anvil.hit(player);
						}
						return class_1269.field_5812;
					}
					return class_1269.field_5811;
				}
			}
			return class_1269.field_5811;
		});

		// Логика для закалки и вампиризма оружия
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Runs only on the server side and only for living targets; anything else returns
			// field_5811 untouched.
			if (!world.field_9236 && entity instanceof class_1309 livingTarget) {
				class_1799 stack = player.method_5998(hand);
				class_9279 custom = stack.method_57824(class_9334.field_49628);
				// A stack without custom data gets no bonuses. The three flags are checked
				// independently, so one weapon can carry and apply several at once.
				if (custom != null) {
					class_2487 nbt = custom.method_57461();
					if (nbt.method_10577("fire_aspect_quench")) {
						livingTarget.method_5639(4.0f); // 4 секунды огня
					}
					if (nbt.method_10577("poison_quench")) {
						// Lasts 80 ticks (4 seconds at 20 ticks per second) with amplifier 1,
						// meaning the second effect level.
						livingTarget.method_6092(new class_1293(class_1294.field_5899, 80, 1));
					}
					if (nbt.method_10577("vampiric")) {
						player.method_6025(2.0f); // Восстановление 1 сердца
						if (world instanceof class_3218 sw) {
							// Spawns 3 particles 1.2 blocks above the attacker's position, with a
							// spread of 0.2 on each axis and a speed of 0.1.
							sw.method_14199(class_2398.field_11201,
								player.method_23317(), player.method_23318() + 1.2, player.method_23321(),
								3, 0.2, 0.2, 0.2, 0.1);
						}
					}
				}
				// The effects never change the callback's result; both branches return field_5811.
				return class_1269.field_5811;
			}
			return class_1269.field_5811;
		});
	}
}
