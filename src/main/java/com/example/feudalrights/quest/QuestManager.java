/*
 * Defines a fixed catalogue of 53 quests and picks the ones on offer each day. The static block
 * fills QUESTS once, when the class loads. getActiveQuests draws eight distinct quests from a copy
 * of that list, using a Random seeded by the day, so every call with a time in the same day gets
 * the same quests in the same order. getById looks a quest up by its id field. Because the draw
 * picks by list position, the order of the add calls and the size of the list decide which quests
 * appear on which day.
 */
package com.example.feudalrights.quest;

import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class QuestManager {
    /**
     * The list is public and mutable, so anything added or removed here changes both the daily
     * draw and getById. The ids set below run from 0 to 52 in list order, so each id equals its
     * index.
     */
    public static final List<Quest> QUESTS = new ArrayList<>();

    static {
        // === POOL DI 53 MISSIONI (ID 0-52) ===
        QUESTS.add(new Quest(0, "quest.feudalrights.q0.title", "quest.feudalrights.q0.desc", new class_1799(class_1802.field_8511, 32), new class_1799(ModItems.COIN_BRONZE, 15)));
        QUESTS.add(new Quest(1, "quest.feudalrights.q1.title", "quest.feudalrights.q1.desc", new class_1799(class_1802.field_8229, 64), new class_1799(ModItems.COIN_SILVER, 6)));
        QUESTS.add(new Quest(2, "quest.feudalrights.q2.title", "quest.feudalrights.q2.desc", new class_1799(class_1802.field_20412, 64), new class_1799(ModItems.COIN_BRONZE, 25)));
        QUESTS.add(new Quest(3, "quest.feudalrights.q3.title", "quest.feudalrights.q3.desc", new class_1799(class_1802.field_8276, 16), new class_1799(ModItems.COIN_BRONZE, 20)));
        QUESTS.add(new Quest(4, "quest.feudalrights.q4.title", "quest.feudalrights.q4.desc", new class_1799(class_1802.field_8583, 64), new class_1799(ModItems.COIN_BRONZE, 30)));

        QUESTS.add(new Quest(5, "quest.feudalrights.q5.title", "quest.feudalrights.q5.desc", new class_1799(class_1802.field_8745, 16), new class_1799(ModItems.COIN_SILVER, 4)));
        // Asks for the same item as q48, 32 here against 64 there, for a different reward.
        QUESTS.add(new Quest(6, "quest.feudalrights.q6.title", "quest.feudalrights.q6.desc", new class_1799(class_1802.field_8620, 32), new class_1799(ModItems.STEEL_INGOT, 4)));

        // Rewards a steel sword, the same item q30 asks for.
        QUESTS.add(new Quest(7, "quest.feudalrights.q7.title", "quest.feudalrights.q7.desc", new class_1799(class_1802.field_8371, 3), new class_1799(ModItems.STEEL_SWORD, 1)));
        QUESTS.add(new Quest(8, "quest.feudalrights.q8.title", "quest.feudalrights.q8.desc", new class_1799(ModItems.BANDAGE, 8), new class_1799(ModItems.COIN_SILVER, 12)));
        QUESTS.add(new Quest(9, "quest.feudalrights.q9.title", "quest.feudalrights.q9.desc", new class_1799(ModItems.IRON_BLOOM, 8), new class_1799(ModItems.STEEL_INGOT, 12)));
        // Q26 and q46 pay out cannonballs, 8 and 12 at a time, and this quest asks for 16 of them.
        QUESTS.add(new Quest(10, "quest.feudalrights.q10.title", "quest.feudalrights.q10.desc", new class_1799(ModItems.CANNONBALL, 16), new class_1799(ModItems.COIN_SILVER, 15)));
        QUESTS.add(new Quest(11, "quest.feudalrights.q11.title", "quest.feudalrights.q11.desc", new class_1799(class_1802.field_8695, 64), new class_1799(ModItems.ROYAL_TOKEN, 2)));

        // Asks for one hearth rune; q28 hands out two of them.
        QUESTS.add(new Quest(12, "quest.feudalrights.q12.title", "quest.feudalrights.q12.desc", new class_1799(ModItems.HEARTH_RUNE, 1), new class_1799(ModItems.EXP_SCROLL, 8)));

        // Asks for one steel ingot for a chestplate blueprint, while q41 takes three ingots for a
        // helmet blueprint.
        QUESTS.add(new Quest(13, "quest.feudalrights.q13.title", "quest.feudalrights.q13.desc", new class_1799(ModItems.STEEL_INGOT, 1), new class_1799(ModItems.BLUEPRINT_CHESTPLATE, 1)));

        QUESTS.add(new Quest(14, "quest.feudalrights.q14.title", "quest.feudalrights.q14.desc", new class_1799(ModItems.DIVINE_REVELATION, 10), new class_1799(ModItems.ROYAL_TOKEN, 1)));

        // Rewards the grimoire that q45 turns into four divine revelations. Q14 and q51 then take
        // divine revelations in lots of 10 and 8.
        QUESTS.add(new Quest(15, "quest.feudalrights.q15.title", "quest.feudalrights.q15.desc", new class_1799(class_1802.field_8529, 64), new class_1799(ModItems.GRIMOIRE, 1)));

        // Costs 24 royal tokens for the elixir, while q42 takes that elixir back for 15 tokens.
        QUESTS.add(new Quest(16, "quest.feudalrights.q16.title", "quest.feudalrights.q16.desc", new class_1799(ModItems.ROYAL_TOKEN, 24), new class_1799(ModItems.METAMORPHOSIS_ELIXIR, 1)));

        // Asks for the same item and count as q47, 64 of them. This quest pays silver coins,
        // whereas q47 pays 32 of the item q1 requires.
        QUESTS.add(new Quest(17, "quest.feudalrights.q17.title", "quest.feudalrights.q17.desc", new class_1799(class_1802.field_8861, 64), new class_1799(ModItems.COIN_SILVER, 4)));
        QUESTS.add(new Quest(18, "quest.feudalrights.q18.title", "quest.feudalrights.q18.desc", new class_1799(class_1802.field_8479, 32), new class_1799(ModItems.SOUL_CANDY, 3)));
        QUESTS.add(new Quest(19, "quest.feudalrights.q19.title", "quest.feudalrights.q19.desc", new class_1799(class_1802.field_16998, 16), new class_1799(ModItems.COIN_BRONZE, 40)));

        QUESTS.add(new Quest(20, "quest.feudalrights.q20.title", "quest.feudalrights.q20.desc", new class_1799(class_1802.field_19044, 32), new class_1799(ModItems.COIN_SILVER, 3)));
        QUESTS.add(new Quest(21, "quest.feudalrights.q21.title", "quest.feudalrights.q21.desc", new class_1799(class_1802.field_8713, 64), new class_1799(ModItems.COIN_BRONZE, 30)));
        QUESTS.add(new Quest(22, "quest.feudalrights.q22.title", "quest.feudalrights.q22.desc", new class_1799(class_1802.field_8725, 64), new class_1799(ModItems.COIN_SILVER, 8)));
        QUESTS.add(new Quest(23, "quest.feudalrights.q23.title", "quest.feudalrights.q23.desc", new class_1799(class_1802.field_33402, 32), new class_1799(ModItems.COIN_GOLD, 1)));
        QUESTS.add(new Quest(24, "quest.feudalrights.q24.title", "quest.feudalrights.q24.desc", new class_1799(class_1802.field_8281, 10), new class_1799(ModItems.EXP_SCROLL, 4)));

        QUESTS.add(new Quest(25, "quest.feudalrights.q25.title", "quest.feudalrights.q25.desc", new class_1799(class_1802.field_8680, 16), new class_1799(ModItems.COIN_SILVER, 10)));
        QUESTS.add(new Quest(26, "quest.feudalrights.q26.title", "quest.feudalrights.q26.desc", new class_1799(class_1802.field_8054, 24), new class_1799(ModItems.CANNONBALL, 8)));
        QUESTS.add(new Quest(27, "quest.feudalrights.q27.title", "quest.feudalrights.q27.desc", new class_1799(class_1802.field_8606, 48), new class_1799(ModItems.COIN_BRONZE, 35)));
        QUESTS.add(new Quest(28, "quest.feudalrights.q28.title", "quest.feudalrights.q28.desc", new class_1799(class_1802.field_8634, 8), new class_1799(ModItems.HEARTH_RUNE, 2)));

        // Takes the blacksmith hammer that q48 gives out and returns six steel ingots.
        QUESTS.add(new Quest(29, "quest.feudalrights.q29.title", "quest.feudalrights.q29.desc", new class_1799(ModItems.BLACKSMITH_HAMMER, 1), new class_1799(ModItems.STEEL_INGOT, 6)));


        QUESTS.add(new Quest(30, "quest.feudalrights.q30.title", "quest.feudalrights.q30.desc", new class_1799(ModItems.STEEL_SWORD, 1), new class_1799(ModItems.BLUEPRINT_SWORD, 1)));
        QUESTS.add(new Quest(31, "quest.feudalrights.q31.title", "quest.feudalrights.q31.desc", new class_1799(ModItems.STEEL_BOOTS, 8), new class_1799(ModItems.ROYAL_TOKEN, 1)));
        QUESTS.add(new Quest(32, "quest.feudalrights.q32.title", "quest.feudalrights.q32.desc", new class_1799(ModItems.LANCE, 1), new class_1799(ModItems.COIN_SILVER, 20)));
        QUESTS.add(new Quest(33, "quest.feudalrights.q33.title", "quest.feudalrights.q33.desc", new class_1799(class_1802.field_8791, 3), new class_1799(ModItems.SOUL_SCYTHE, 1)));
        // Pays a crown, as q49 does for 28 tokens instead of 32.
        QUESTS.add(new Quest(34, "quest.feudalrights.q34.title", "quest.feudalrights.q34.desc", new class_1799(ModItems.ROYAL_TOKEN, 32), new class_1799(ModItems.CROWN, 1)));
        QUESTS.add(new Quest(35, "quest.feudalrights.q35.title", "quest.feudalrights.q35.desc", new class_1799(class_1802.field_8601, 64), new class_1799(ModItems.EXP_SCROLL, 4)));
        // Gives a helmet blueprint, the same reward as q41.
        QUESTS.add(new Quest(36, "quest.feudalrights.q36.title", "quest.feudalrights.q36.desc", new class_1799(ModItems.SIEGE_HAMMER, 1), new class_1799(ModItems.BLUEPRINT_HELMET, 1)));
        QUESTS.add(new Quest(37, "quest.feudalrights.q37.title", "quest.feudalrights.q37.desc", new class_1799(ModItems.LOCKPICK, 16), new class_1799(ModItems.ROYAL_TOKEN, 2)));

        QUESTS.add(new Quest(38, "quest.feudalrights.q38.title", "quest.feudalrights.q38.desc", new class_1799(class_1802.field_8389, 32), new class_1799(ModItems.COIN_SILVER, 6)));
        QUESTS.add(new Quest(39, "quest.feudalrights.q39.title", "quest.feudalrights.q39.desc", new class_1799(class_1802.field_17516, 16), new class_1799(ModItems.COIN_BRONZE, 25)));
        QUESTS.add(new Quest(40, "quest.feudalrights.q40.title", "quest.feudalrights.q40.desc", new class_1799(class_1802.field_19051, 32), new class_1799(ModItems.COIN_SILVER, 4)));
        QUESTS.add(new Quest(41, "quest.feudalrights.q41.title", "quest.feudalrights.q41.desc", new class_1799(ModItems.STEEL_INGOT, 3), new class_1799(ModItems.BLUEPRINT_HELMET, 1)));
        QUESTS.add(new Quest(42, "quest.feudalrights.q42.title", "quest.feudalrights.q42.desc", new class_1799(ModItems.METAMORPHOSIS_ELIXIR, 1), new class_1799(ModItems.ROYAL_TOKEN, 15)));
        QUESTS.add(new Quest(43, "quest.feudalrights.q43.title", "quest.feudalrights.q43.desc", new class_1799(ModItems.STEEL_LEGGINGS, 1), new class_1799(ModItems.ROYAL_TOKEN, 1)));
        QUESTS.add(new Quest(44, "quest.feudalrights.q44.title", "quest.feudalrights.q44.desc", new class_1799(ModItems.SHACKLES, 4), new class_1799(ModItems.COIN_SILVER, 10)));
        QUESTS.add(new Quest(45, "quest.feudalrights.q45.title", "quest.feudalrights.q45.desc", new class_1799(ModItems.GRIMOIRE, 1), new class_1799(ModItems.DIVINE_REVELATION, 4)));
        QUESTS.add(new Quest(46, "quest.feudalrights.q46.title", "quest.feudalrights.q46.desc", new class_1799(class_1802.field_33400, 64), new class_1799(ModItems.CANNONBALL, 12)));
        QUESTS.add(new Quest(47, "quest.feudalrights.q47.title", "quest.feudalrights.q47.desc", new class_1799(class_1802.field_8861, 64), new class_1799(class_1802.field_8229, 32)));
        QUESTS.add(new Quest(48, "quest.feudalrights.q48.title", "quest.feudalrights.q48.desc", new class_1799(class_1802.field_8620, 64), new class_1799(ModItems.BLACKSMITH_HAMMER, 1)));

        QUESTS.add(new Quest(49, "quest.feudalrights.q49.title", "quest.feudalrights.q49.desc", new class_1799(ModItems.ROYAL_TOKEN, 28), new class_1799(ModItems.CROWN, 1)));

        QUESTS.add(new Quest(50, "quest.feudalrights.q50.title", "quest.feudalrights.q50.desc", new class_1799(class_1802.field_8397, 64), new class_1799(ModItems.COIN_GOLD, 1)));
        QUESTS.add(new Quest(51, "quest.feudalrights.q51.title", "quest.feudalrights.q51.desc", new class_1799(ModItems.DIVINE_REVELATION, 8), new class_1799(ModItems.COIN_GOLD, 5)));
        QUESTS.add(new Quest(52, "quest.feudalrights.q52.title", "quest.feudalrights.q52.desc", new class_1799(class_1802.field_8407, 64), new class_1799(ModItems.COIN_SILVER, 5)));
    }

    // Selezione giornaliera deterministica: il seme è il giorno corrente del mondo
    public static List<Quest> getActiveQuests(long worldTime) {
        // A day is 24000 ticks, so worldTime 50000 gives day 2. Integer division truncates toward
        // zero, so every worldTime from -23999 through 23999 maps to day 0.
        long currentDay = worldTime / 24000L;
        // A java.util.Random built with the same seed yields the same number sequence each time,
        // which is what lets separate calls agree on the day's quests.
        Random rand = new Random(currentDay);
        List<Quest> active = new ArrayList<>();
        // Drawing from a copy leaves QUESTS intact between calls.
        List<Quest> pool = new ArrayList<>(QUESTS);

        // Caps the draw so a list shorter than eight cannot empty the pool and make nextInt throw
        // on a zero bound. With the 53 quests above, the cap is 8.
        int questsToSelect = Math.min(8, pool.size());

        for (int i = 0; i < questsToSelect; i++) {
            // Removing each pick before the next draw keeps the eight quests distinct. The bound
            // shrinks from 53 to 46 over the loop, so a given seed yields the same quests only
            // while the list keeps the same contents and order.
            int index = rand.nextInt(pool.size());
            active.add(pool.remove(index));
        }
        return active;
    }

    /**
     * Searches the list in order by the id field and returns the first match. It returns null when
     * nothing matches, for example for id 53 or -1, so callers must handle null.
     */
    public static Quest getById(int id) {
        return QUESTS.stream().filter(q -> q.id() == id).findFirst().orElse(null);
    }
}
