/*
 * Runs a guild table: a one-slot inventory whose contents a player can donate for guild XP, plus a
 * screen factory that pushes guild and contract data to whoever opens it. donate looks up the
 * player's guild through GuildManager, prices the slot with getItemXpValue, credits the guild,
 * empties the slot and then calls syncData. The static tick drives GuildManager's own tick every
 * 100 world ticks. Every guild lookup casts the world to class_3218, so each one runs only when
 * field_9236 is false.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.GuildScreenHandler;
import com.example.feudalrights.guild.GuildContractManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class GuildTableBlockEntity extends class_2586
    implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {

  /**
   * A single slot at index 0; donate reads only this slot, and ImplementedInventory reaches it
   * through getItems.
   */
  private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

  public GuildTableBlockEntity(class_2338 pos, class_2680 state) {
    super(ModBlocks.GUILD_TABLE_ENTITY, pos, state);
  }

  public static void tick(
      class_1937 world,
      class_2338 pos,
      class_2680 state,
      GuildTableBlockEntity be) {
    // Runs only on multiples of 100: when method_8510() returns 1200 the guild tick runs, and from
    // 1201 through 1299 it does not.
    if (!world.field_9236 && world.method_8510() % 100 == 0) {
      GuildManager.getServerState((class_3218) world).tick((class_3218) world);
    }
  }

  public void donate(class_1657 player) {
    // The class_3218 casts below are only valid when field_9236 is false, which is why this early
    // exit comes first.
    if (this.field_11863.field_9236) return;
    GuildManager gm = GuildManager.getServerState((class_3218) this.field_11863);
    GuildManager.Guild guild = gm.getGuild(player.method_5667());
    // A player without a guild gets a message and nothing in the slot is touched.
    if (guild == null) {
      player.method_7353(class_2561.method_43471("message.feudalrights.guild.no_guild"), true);
      return;
    }

    class_1799 input = items.get(0);
    if (input.method_7960()) {
      player.method_7353(class_2561.method_43471("message.feudalrights.guild.need_deposit"), true);
      return;
    }

    // The whole stack is priced at once, so 16 COIN_GOLD at 50 each gives a total of 800.
    int value = getItemXpValue(input);
    if (value > 0) {
      int total = value * input.method_7947();
      guild.addXp(total);
      // The guild is credited and method_80 is called before the slot is cleared, and then
      // method_5431 follows; the entire stack is taken, not just one item.
      gm.method_80();
      items.set(0, class_1799.field_8037);
      method_5431();

      player.method_7353(class_2561.method_43469("message.feudalrights.guild.deposit_accepted", total), true);
      // This cast is unchecked, so donate relies on its caller passing a class_3222 player.
      syncData((class_3222) player, guild);
      this.field_11863.method_8396(
          null,
          this.field_11867,
          class_3417.field_14627,
          class_3419.field_15245,
          1.0f,
          1.0f);
    } else {
      player.method_7353(class_2561.method_43471("message.feudalrights.guild.no_value"), true);
    }
  }

  /**
   * A fixed price list compared by item identity, checked top to bottom; anything unlisted returns
   * 0, which donate reports as no_value while leaving the slot as it was.
   */
  private int getItemXpValue(class_1799 stack) {
    if (stack.method_7909() == class_1802.field_8620) return 10;
    if (stack.method_7909() == class_1802.field_8695) return 15;
    if (stack.method_7909() == class_1802.field_27022) return 5;
    if (stack.method_7909() == class_1802.field_8687) return 50;
    if (stack.method_7909() == class_1802.field_8477) return 100;
    if (stack.method_7909() == class_1802.field_22020) return 500;
    if (stack.method_7909() == ModItems.COIN_GOLD) return 50;
    if (stack.method_7909() == ModItems.STEEL_INGOT) return 25;
    if (stack.method_7909() == ModItems.COIN_SILVER) return 5;
    if (stack.method_7909() == ModItems.COIN_BRONZE) return 1;
    return 0;
  }

  /**
   * Sends the level, xp, next-level threshold and name in one payload; the caller must already
   * hold a non-null guild.
   */
  public void syncData(
      class_3222 player, GuildManager.Guild guild) {
    ServerPlayNetworking.send(
        player,
        new ModNetworking.SyncGuildPayload(
            guild.level, guild.xp, guild.getXpForNextLevel(), guild.name));
  }

  @Override
  public class_2371<class_1799> getItems() {
    return items;
  }

  @Override
  public class_2561 method_5476() {
    return class_2561.method_43471("gui.feudalrights.guild.title");
  }

  @Override
  public @Nullable class_1703 createMenu(
      int syncId, class_1661 inv, class_1657 player) {
    // The data is pushed before the handler is built, so the opener already has it; players
    // outside a guild still receive the contracts sync.
    if (!this.field_11863.field_9236 && player instanceof class_3222 serverPlayer) {
      GuildManager gm = GuildManager.getServerState((class_3218) this.field_11863);
      GuildManager.Guild g = gm.getGuild(player.method_5667());
      if (g != null) {
        syncData(serverPlayer, g);
      }

      GuildContractManager gcm =
          GuildContractManager.getServerState((class_3218) this.field_11863);
      ModNetworking.sendContractsSync(serverPlayer, gcm);
    }
    return new GuildScreenHandler(syncId, inv, this, this.field_11867);
  }

  @Override
  public class_2338 getScreenOpeningData(class_3222 player) {
    // Returns the same position that createMenu hands to GuildScreenHandler.
    return this.field_11867;
  }

  @Override
  public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    super.method_11014(nbt, registries);
    // Both persistence overrides pass the same items list to class_1262 after the super call, so
    // the single slot is kept alongside the base data.
    class_1262.method_5429(nbt, items, registries);
  }

  @Override
  public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    super.method_11007(nbt, registries);
    class_1262.method_5426(nbt, items, registries);
  }
}
