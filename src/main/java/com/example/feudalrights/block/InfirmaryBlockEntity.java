/*
 * Runs an infirmary: a nine-slot inventory of medical items that periodically heals wounded allies
 * nearby while slowly using up its supplies. The static tick runs a pass every 40 world ticks.
 * Each pass checks hasFuel, gathers living entities within 10 blocks whose method_6032 is below
 * method_6063, and heals those judged allied to the estate at this position. consumeFuel then
 * removes at most one medical item per pass, and only on some passes.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_3917;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class InfirmaryBlockEntity extends class_2586
    implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {

  /**
   * Nine slots, any of which may hold fuel; hasFuel and consumeFuel both scan them in index order.
   */
  private final class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);

  public InfirmaryBlockEntity(class_2338 pos, class_2680 state) {
    super(ModBlocks.INFIRMARY_ENTITY, pos, state);
  }

  public static void tick(
      class_1937 world, class_2338 pos, class_2680 state, InfirmaryBlockEntity be) {
    if (world.field_9236) return;

    // For example, passes run when method_8510() returns 40, 80 or 120; an infirmary with no
    // medical item skips the whole pass, including the entity search.
    if (world.method_8510() % 40 == 0) {
      if (!be.hasFuel()) return;

      boolean healedSomeone = false;
      class_3218 sw = (class_3218) world;
      EstateManager em = EstateManager.getServerState(sw);
      AllianceManager am = AllianceManager.getServerState(sw);
      Estate estate = em.getEstateAt(pos);

      // The search box extends 10 blocks in every direction from this block, and entities with no
      // missing health are filtered out before the ally test.
      for (class_1309 entity :
          world.method_8390(
              class_1309.class,
              new class_238(pos).method_1014(10),
              e -> e.method_6032() < e.method_6063())) {
        boolean isAlly = false;
        if (entity instanceof class_1657 p) {
          // A player counts only if an estate exists here and the player is trusted by it or
          // allied with its owner; GuardEntity and PeasantEntity count even when there is no
          // estate.
          if (estate != null && (estate.isTrusted(p.method_5667()) || am.areAllied(estate.getOwnerId(), p.method_5667())))
            isAlly = true;
        } else if (entity instanceof GuardEntity
            || entity instanceof PeasantEntity) {
          isAlly = true;
        }

        if (isAlly) {
          // Each ally gains 2.0 per pass, and one particle is spawned 2 blocks above it.
          entity.method_6025(2.0f);
          sw.method_14199(
              class_2398.field_11201,
              entity.method_23317(),
              entity.method_23318() + 2.0,
              entity.method_23321(),
              1,
              0.2,
              0.2,
              0.2,
              0.0);
          healedSomeone = true;
        }
      }

      // Fuel is charged once per pass, however many allies were healed.
      if (healedSomeone) {
        be.consumeFuel();
      }
    }
  }

  private boolean hasFuel() {
    for (class_1799 stack : items) {
      if (isMedical(stack)) return true;
    }
    return false;
  }

  private void consumeFuel() {
    // Any non-zero result from method_43048(3) returns without using fuel, so only a 0 takes an
    // item.
    if (this.field_11863.field_9229.method_43048(3) != 0) return;

    // Takes one item from the first medical slot found, calls method_5431, and stops.
    for (int i = 0; i < items.size(); i++) {
      class_1799 stack = items.get(i);
      if (isMedical(stack)) {
        stack.method_7934(1);
        method_5431();
        return;
      }
    }
  }

  private boolean isMedical(class_1799 stack) {
    // A stack is medical if its item is BANDAGE or if method_31573 matches class_3489.field_15544.
    return stack.method_7909() == ModItems.BANDAGE || stack.method_31573(class_3489.field_15544);
  }

  @Override
  public class_2371<class_1799> getItems() {
    return items;
  }

  @Override
  public class_2561 method_5476() {
    return class_2561.method_43471("gui.feudalrights.infirmary.title");
  }

  @Override
  public @Nullable class_1703 createMenu(
      int syncId, class_1661 inv, class_1657 player) {
    return new class_1707(
        class_3917.field_18664, syncId, inv, this, 1);
  }

  @Override
  public class_2338 getScreenOpeningData(class_3222 player) {
    return this.field_11867;
  }

  @Override
  public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    super.method_11014(nbt, registries);
    // Both persistence overrides pass the same nine-slot list to class_1262 after the super call.
    class_1262.method_5429(nbt, items, registries);
  }

  @Override
  public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    super.method_11007(nbt, registries);
    class_1262.method_5426(nbt, items, registries);
  }
}
