/*
 * Runs a ritual altar that turns offerings dropped around it into a result after a timed ritual.
 * tryStartRitual checks the surrounding structure and that at least one item entity lies near the
 * altar, then starts a 100-tick countdown and remembers the activating player. The static tick
 * spawns particles and counts down on each call. At zero, finishRitual strikes lightning, reads
 * the item entities then present and matches them against four fixed recipes in order. A match
 * discards every nearby item entity and yields either the boss or an item, and the activator is
 * told whether the ritual succeeded or failed.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class MagicAltarBlockEntity extends class_2586 {
  /**
   * A countdown in ticks, set to 100 when a ritual starts and lowered by one on each tick call.
   */
  private int ritualTimer = 0;
  private boolean isRitualActive = false;
  /**
   * Kept only so that finishRitual and spawnBoss can address their messages.
   */
  private class_1657 activatorPlayer;

  public MagicAltarBlockEntity(class_2338 pos, class_2680 state) {
    super(ModBlocks.MAGIC_ALTAR_ENTITY, pos, state);
  }

  public void tryStartRitual(class_1657 player) {
    // A ritual already running ignores further starts, so its timer is never reset partway.
    if (isRitualActive) return;

    if (!checkStructure()) {
      player.method_7353(class_2561.method_43471("message.feudalrights.altar.wrong_structure"), true);
      return;
    }

    // Offerings are any item entities in the altar's block box grown by 1 on each axis; what they
    // are is only checked when the ritual ends.
    List<class_1542> items =
        field_11863.method_8390(class_1542.class, new class_238(field_11867).method_1009(1, 1, 1), e -> true);
    if (items.isEmpty()) {
      player.method_7353(class_2561.method_43471("message.feudalrights.altar.need_offerings"), true);
      return;
    }

    this.activatorPlayer = player;
    isRitualActive = true;
    ritualTimer = 100;
    field_11863.method_8396(
        null, field_11867, class_3417.field_14703, class_3419.field_15245, 1.0f, 0.5f);
    player.method_7353(class_2561.method_43471("message.feudalrights.altar.started"), true);
  }

  private boolean checkStructure() {
    // Needs field_10540 directly below the altar and field_27140 at four diagonal corners two
    // blocks out on x and z, at the altar's own height; for an altar at (0,64,0) that means
    // (2,64,2), (-2,64,2), (2,64,-2) and (-2,64,-2).
    if (field_11863.method_8320(field_11867.method_10074()).method_26204() != class_2246.field_10540) return false;
    class_2338[] corners = {
      field_11867.method_10069(2, 0, 2), field_11867.method_10069(-2, 0, 2),
      field_11867.method_10069(2, 0, -2), field_11867.method_10069(-2, 0, -2)
    };
    for (class_2338 p : corners) {
      if (field_11863.method_8320(p).method_26204() != class_2246.field_27140) return false;
    }
    return true;
  }

  public static void tick(class_1937 world, class_2338 pos, class_2680 state, MagicAltarBlockEntity be) {
    // An inactive altar does nothing; an active one counts down on every call, but particles spawn
    // only where the world is a class_3218.
    if (!be.isRitualActive) return;
    be.ritualTimer--;
    if (world instanceof class_3218 sw) {
      sw.method_14199(
          class_2398.field_11249,
          pos.method_10263() + 0.5,
          pos.method_10264() + 1,
          pos.method_10260() + 0.5,
          2,
          0.2,
          0.5,
          0.2,
          0.05);
      sw.method_14199(
          class_2398.field_11215,
          pos.method_10263() + 0.5,
          pos.method_10264() + 1.5,
          pos.method_10260() + 0.5,
          5,
          0.5,
          0.5,
          0.5,
          0.1);
    }
    // With ritualTimer starting at 100, this fires on the hundredth tick call after the start.
    if (be.ritualTimer <= 0) be.finishRitual();
  }

  private void finishRitual() {
    // The flag is cleared before the side check, so the ritual ends on both sides while only the
    // side where field_9236 is false produces results.
    isRitualActive = false;
    if (field_11863.field_9236) return;

    // Cosmetic lightning strike on the altar
    class_1538 lightning =
        class_1299.field_6112.method_5883(field_11863);
    if (lightning != null) {
      lightning.method_29495(field_11867.method_46558());
      lightning.method_29498(true);
      field_11863.method_8649(lightning);
    }

    // The final search grows the box by only 0.5 vertically instead of 1, so offerings must lie
    // closer in height than the start check required.
    List<class_1542> entities =
        field_11863.method_8390(class_1542.class, new class_238(field_11867).method_1009(1, 0.5, 1), e -> true);
    List<class_1799> stacks = new ArrayList<>();
    for (class_1542 e : entities) stacks.add(e.method_6983());

    // Recipes are tried in order and the first one whose three item types are all present wins;
    // counts are ignored, so one of each item is enough.
    boolean success = false;

    // 1. Summon the Jack boss
    if (contains(stacks, class_1802.field_17519)
        && contains(stacks, class_1802.field_8606)
        && contains(stacks, class_1802.field_8810)) {
      // consumeItems discards every item entity that was found, including extras that no recipe
      // needed.
      consumeItems(entities);
      spawnBoss();
      success = true;
    }
    // 2. Crown
    else if (contains(stacks, class_1802.field_8862)
        && contains(stacks, class_1802.field_8477)
        && contains(stacks, class_1802.field_8687)) {
      consumeItems(entities);
      spawnResult(new class_1799(ModItems.CROWN));
      success = true;
    }
    // 3. Amulet of Greed
    else if (contains(stacks, class_1802.field_8695)
        && contains(stacks, class_1802.field_8449)
        && contains(stacks, class_1802.field_8725)) {
      consumeItems(entities);
      spawnResult(new class_1799(ModItems.AMULET_GREED));
      success = true;
    }
    // 4. Boots of Hermes
    else if (contains(stacks, class_1802.field_8370)
        && contains(stacks, class_1802.field_8153)
        && contains(stacks, class_1802.field_8479)) {
      consumeItems(entities);
      spawnResult(new class_1799(ModItems.BOOTS_HERMES));
      success = true;
    }

    // On failure consumeItems is never called, so the offerings stay where they are.
    if (!success) {
      if (activatorPlayer != null) {
        activatorPlayer.method_7353(class_2561.method_43471("message.feudalrights.altar.failed"), true);
      }
      field_11863.method_8396(
          null, field_11867, class_3417.field_15102, class_3419.field_15245, 1.0f, 1.0f);
    } else {
      if (activatorPlayer != null) {
        activatorPlayer.method_7353(class_2561.method_43471("message.feudalrights.altar.success"), true);
      }
      field_11863.method_8396(
          null, field_11867, class_3417.field_15195, class_3419.field_15245, 1.0f, 1.0f);
    }
  }

  private boolean contains(List<class_1799> stacks, class_1792 item) {
    // Compares by item identity only, ignoring count and any other stack data.
    for (class_1799 s : stacks) if (s.method_7909() == item) return true;
    return false;
  }

  private void consumeItems(List<class_1542> entities) {
    // Whole entities are removed, so an entire stack goes rather than one item from it.
    for (class_1542 e : entities) e.method_31472();
  }

  private void spawnResult(class_1799 stack) {
    // The result appears 1.2 blocks above the centre of the altar's block, with an upward velocity
    // of 0.2.
    class_1542 entity =
        new class_1542(field_11863, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, stack);
    entity.method_18800(0, 0.2, 0);
    field_11863.method_8649(entity);
  }

  private void spawnBoss() {
    if (field_11863 instanceof class_3218 sw) {
      class_1308 boss =
          ModEntities.JACK_BOSS.method_5883(sw);
      if (boss != null) {
        // The boss is placed two blocks above the altar's centre; if method_5883 returns null,
        // nothing spawns and no boss message is sent, yet finishRitual still reports success.
        boss.method_5808(field_11867.method_10263() + 0.5, field_11867.method_10264() + 2, field_11867.method_10260() + 0.5, 0, 0);
        sw.method_8649(boss);
        sw.method_14199(
            class_2398.field_11240, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1, field_11867.method_10260() + 0.5, 50, 0.5, 1.0, 0.5, 0.1);
        field_11863.method_8396(null, field_11867, class_3417.field_14792, class_3419.field_15251, 1.0f, 1.0f);
        if (activatorPlayer != null) {
          activatorPlayer.method_7353(class_2561.method_43471("message.feudalrights.altar.boss_spawned"), false);
        }
      }
    }
  }
}
