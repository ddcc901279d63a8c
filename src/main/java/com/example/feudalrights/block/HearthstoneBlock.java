/*
 * Defines the hearthstone block, which founds, guards and ends a player's estate. Placing it
 * registers a new estate with EstateManager, unless an estate already exists at that spot or the
 * placer already owns an estate above level 0; in those cases the block is broken again. Using it
 * opens the block's screen only for the owner or for players passing method_5687(2). Breaking it
 * while at war with the estate scores 100 through WarManager, and replacing it with another block
 * removes the estate. Both founding and removal push a map update to every listed player.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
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
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class HearthstoneBlock extends class_2237 {
  public static final MapCodec<HearthstoneBlock> CODEC = method_54094(HearthstoneBlock::new);
  /**
   * The box runs from 0.125 to 0.875 on both horizontal axes and from 0 to 0.875 vertically, so it
   * is narrower and shorter than a full block.
   */
  private static final class_265 SHAPE =
      class_259.method_1081(0.125, 0.0, 0.125, 0.875, 0.875, 0.875);

  public HearthstoneBlock(class_4970.class_2251 settings) {
    super(settings);
  }

  @Override
  protected MapCodec<? extends class_2237> method_53969() {
    return CODEC;
  }

  @Override
  public class_265 method_9530(
      class_2680 state,
      class_1922 world,
      class_2338 pos,
      class_3726 context) {
    return SHAPE;
  }

  @Override
  public class_2464 method_9604(class_2680 state) {
    return class_2464.field_11458;
  }

  @Override
  public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
    return new HearthstoneBlockEntity(pos, state);
  }

  @Override
  public @Nullable <T extends class_2586> class_5558<T> method_31645(
      class_1937 world, class_2680 state, class_2591<T> type) {
    // The cast inside the lambda relies on this ticker being bound to
    // ModBlocks.HEARTHSTONE_ENTITY, the same type that method_10123 creates.
    return method_31618(
        type,
        ModBlocks.HEARTHSTONE_ENTITY,
        (worldAccess, pos, stateInner, entity) ->
            HearthstoneBlockEntity.tick(worldAccess, pos, stateInner, (HearthstoneBlockEntity) entity));
  }

  @Override
  public class_1269 method_55766(
      class_2680 state,
      class_1937 world,
      class_2338 pos,
      class_1657 player,
      class_3965 hit) {
    if (!world.field_9236) {
      EstateManager manager = EstateManager.getServerState((class_3218) world);
      Estate estate = manager.getEstateAt(pos);
      if (estate != null) {
        // Only the estate's owner, or a player for whom method_5687(2) is true, gets past this
        // check; anyone else is refused with field_5814.
        if (!estate.getOwnerId().equals(player.method_5667()) && !player.method_5687(2)) {
          player.method_7353(
              class_2561.method_43469("message.feudalrights.estate.belongs_to", estate.getOwnerPlayerName()),
              true);
          return class_1269.field_5814;
        }
      }
      // If no factory is returned, nothing opens, but the method still returns field_5812.
      class_3908 factory = state.method_26196(world, pos);
      if (factory != null) {
        player.method_17355(factory);
      }
    }
    return class_1269.field_5812;
  }

  @Override
  public void method_9567(
      class_1937 world,
      class_2338 pos,
      class_2680 state,
      class_1309 placer,
      class_1799 itemStack) {
    if (!world.field_9236 && placer instanceof class_1657 player) {
      EstateManager manager = EstateManager.getServerState((class_3218) world);
      // An existing estate at this position blocks founding, and method_22352 with true then
      // removes the block that was just placed.
      if (manager.getEstateAt(pos) != null) {
        player.method_7353(class_2561.method_43471("message.feudalrights.estate.busy"), true);
        world.method_22352(pos, true);
        return;
      }

      boolean hasMainBase = false;
      // Only estates with getLevel() above 0 count, so a player whose estates are all at level 0
      // can still found another.
      for (Estate e : manager.getAllEstates()) {
        if (e.getOwnerId().equals(player.method_5667()) && e.getLevel() > 0) {
          hasMainBase = true;
          break;
        }
      }

      if (hasMainBase) {
        player.method_7353(class_2561.method_43471("message.feudalrights.estate.already_have"), false);
        world.method_22352(pos, true);
        return;
      }

      // The new estate is keyed to the placer's id and current name, and then every player in the
      // server list receives a map update.
      manager.addEstate(player.method_5667(), pos, player.method_5477().getString());
      player.method_7353(class_2561.method_43471("message.feudalrights.estate.founded"), false);
      if (world instanceof class_3218 sw) {
        for (class_3222 p :
            sw.method_8503().method_3760().method_14571()) {
          ModNetworking.sendMapUpdate(p);
        }
      }
    }
  }

  @Override
  public class_2680 method_9576(
      class_1937 world,
      class_2338 pos,
      class_2680 state,
      class_1657 player) {
    if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
      class_3218 sw = (class_3218) world;
      EstateManager em = EstateManager.getServerState(sw);
      Estate estate = em.getEstateAt(pos);
      // Trusted players, and breaks with no estate at this position, skip scoring entirely.
      if (estate != null && !estate.isTrusted(player.method_5667())) {
        WarManager wm = WarManager.getServerState(sw);
        // Each such break adds 100 to the breaker's war score and sends all players an
        // announcement naming the breaker and the estate.
        if (wm.isAtWarWithEstate(player.method_5667(), estate, sw)) {
          wm.addScore(player.method_5667(), 100, sw);
          sw.method_8503()
              .method_3760()
              .method_43514(
                  class_2561.method_43470(
                      "§4§l[ВЕЛИКАЯ ПОБЕДА] §6"
                          + player.method_5477().getString()
                          + " §cсокрушил Ядро Поместья §e"
                          + estate.getName()
                          + "§c! Вражеская цитадель пала!"),
                  false);
        }
      }
    }
    // The base call runs whether or not any scoring happened.
    return super.method_9576(world, pos, state, player);
  }

  @Override
  public void method_9536(
      class_2680 state,
      class_1937 world,
      class_2338 pos,
      class_2680 newState,
      boolean moved) {
    // This runs only when the new state belongs to a different block, so a state change on the
    // same block keeps the estate.
    if (!state.method_27852(newState.method_26204())) {
      if (!world.field_9236) {
        // Removal is keyed by this position and is followed by a map update to every listed
        // player, matching the founding path.
        EstateManager.getServerState((class_3218) world).removeEstate(pos);
        if (world instanceof class_3218 sw) {
          for (class_3222 p :
              sw.method_8503().method_3760().method_14571()) {
            ModNetworking.sendMapUpdate(p);
          }
        }
      }
    }
    super.method_9536(state, world, pos, newState, moved);
  }
}
