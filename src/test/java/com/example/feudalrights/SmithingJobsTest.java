package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmithingJobsTest {
    @TempDir Path run;

    /** Alice becomes a blacksmith, lights the forge at 3 64 3 with two coal and flint and steel, lays a bloom in and pumps the bellows behind it PUMPS times. */
    private static String heatBloom(Game game, int pumps) throws Exception {
        String out = game.type("key key.feudalrights.class", "mouse 80 105", "mouse 248 220",
                "setblock 3 64 3 feudalrights:forge", "setblock 3 64 4 feudalrights:bellows", "setblock 5 64 5 feudalrights:forging_anvil",
                "Alice give minecraft:coal 2", "Alice give feudalrights:iron_bloom", "Alice give minecraft:flint_and_steel", "Alice give feudalrights:tongs",
                "Alice give feudalrights:blacksmith_hammer", "Alice give feudalrights:blueprint_sword",
                "Alice hold 1", "Alice use 3 64 3", "Alice use 3 64 3", "Alice hold 3", "Alice use 3 64 3", "Alice hold 2", "Alice use 3 64 3");
        for (int i = 0; i < pumps; i++) out += game.type("Alice use 3 64 4", "tick 30");
        return out;
    }

    /** After PUMPS pumps and WAIT more ticks, the hot bloom goes by tongs onto the anvil under the sword blueprint, and sixteen sneaking strikes with tongs in the off hand make an iron ingot and then a hot blade, taken off with the tongs into slot 1. */
    private static String forgeBlade(Game game, int pumps, int wait) throws Exception {
        return forgeBlade(game, pumps, wait, 16);
    }

    /** As above, with STRIKES strikes. */
    private static String forgeBlade(Game game, int pumps, int wait, int strikes) throws Exception {
        String out = heatBloom(game, pumps) + game.type("tick " + wait, "Alice hold 4", "Alice use 3 64 3", "Alice hold 6", "Alice use 5 64 5", "Alice hold 1", "Alice use 5 64 5",
                "Alice hold 4", "Alice swap", "Alice hold 5", "Alice sneak on");
        for (int i = 0; i < strikes; i++) out += game.type("Alice hit 5 64 5");
        return out + game.type("Alice sneak off", "Alice hold 4", "Alice swap", "Alice use 5 64 5");
    }

    private String forged, quenched;

    /** A new run in which Alice, after the lines BEFORE, forges a blade as forgeBlade does and quenches it in water; the 5 % roll that cracks a flawless blade sends her to a fresh run, three times at most. */
    private Game quenchBlade(int pumps, int wait, String... before) throws Exception {
        return quenchBlade("minecraft:water_bucket", pumps, wait, before);
    }

    /** As above, with the barrel filled from the stack LIQUID (id and count) given into slot 2. */
    private Game quenchBlade(String liquid, int pumps, int wait, String... before) throws Exception {
        for (int i = 0; ; i++) {
            Game game = new Game(Files.createDirectories(run.resolve("run" + i)), "Alice");
            game.type(before);
            forged = forgeBlade(game, pumps, wait);
            quenched = game.type("setblock 7 64 7 feudalrights:quench_barrel", "Alice give " + liquid, "Alice hold 2", "Alice use 7 64 7",
                    "Alice hold 1", "Alice use 7 64 7", "Alice inventory");
            if (!quenched.contains("раскололся") || i == 2) return game;
            game.close();
        }
    }

    /** Hilt, handle and pommel given into slots 6 to 8 and laid on the assembly table at 9 64 9 after the blade in hand. */
    private static final String[] PARTS = {"Alice give feudalrights:sword_hilt", "Alice give feudalrights:sword_handle", "Alice give feudalrights:sword_pommel",
            "setblock 9 64 9 feudalrights:assembly_table", "Alice use 9 64 9", "Alice hold 6", "Alice use 9 64 9", "Alice hold 7", "Alice use 9 64 9", "Alice hold 8", "Alice use 9 64 9"};

    @Test
    void forgeHeatsTheBloomToItsFireAndTheBellowsPumpTheFireHotter() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Ignition alone gives 200 degrees: the bloom can still be taken by hand.
            String lit = heatBloom(game, 0) + game.type("tick 40", "Alice hold 7", "Alice sneak on", "Alice use 3 64 3", "Alice sneak off", "Alice inventory");
            assertTrue(lit.contains("[Alice] message.feudalrights.forge.coal_added\n[Alice] message.feudalrights.forge.coal_added\n[Alice] message.feudalrights.forge.item_placed"), lit);
            assertTrue(lit.contains("[Alice] message.feudalrights.forge.item_taken_barehand"), lit);
            assertTrue(lit.contains("[Alice] slot 1: 1 feudalrights:iron_bloom"), lit);
            // Two pumps add 100: at 300 the bloom burns the bare hand and only the tongs take it.
            String pumped = game.type("Alice hold 1", "Alice use 3 64 3", "Alice use 3 64 4", "tick 30", "Alice use 3 64 4", "tick 30",
                    "Alice hold 7", "Alice sneak on", "Alice use 3 64 3", "Alice sneak off", "Alice hold 4", "Alice use 3 64 3", "Alice inventory");
            assertTrue(pumped.contains("[Alice] message.feudalrights.forge.burn_warning\n[Alice] message.feudalrights.forge.item_taken_tongs"), pumped);
            assertTrue(pumped.contains("[Alice] slot 1: 1 feudalrights:iron_bloom"), pumped);
        }
    }

    @Test
    void bloomeryTurnsSealedAndLitRawIronAndCoalIntoBloomsOpenedWithAPickaxe() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Bob", "setblock 3 64 3 feudalrights:bloomery", "Bob give minecraft:raw_iron 3", "Bob give minecraft:coal 2",
                    "Bob give minecraft:clay_ball", "Bob give minecraft:flint_and_steel", "Bob give minecraft:iron_pickaxe");
            String lit = game.type("Bob hold 1", "Bob use 3 64 3", "Bob use 3 64 3", "Bob use 3 64 3", "Bob hold 2", "Bob use 3 64 3", "Bob use 3 64 3",
                    "Bob hold 3", "Bob use 3 64 3", "Bob hold 4", "Bob use 3 64 3", "Bob hold 5", "Bob use 3 64 3");
            assertTrue(lit.contains("[Bob] message.feudalrights.bloomery.sealed\n[Bob] message.feudalrights.bloomery.started\n[Bob] message.feudalrights.bloomery.too_hot"), lit);
            // Three ore and two coal give two blooms once the five-minute burn is over.
            String opened = game.type("tick 6000", "Bob use 3 64 3", "Bob inventory");
            assertTrue(opened.contains("[Bob] message.feudalrights.bloomery.ready"), opened);
            assertTrue(opened.contains("[Bob] slot 1: 2 feudalrights:iron_bloom"), opened);
        }
    }

    @Test
    void anvilHammersAHotBloomIntoAnIngotAndThenABladeFromTheBlueprint() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String hammered = forgeBlade(game, 23, 0, 33) + game.type("Alice inventory");
            // 200 from ignition and 23 pumps of 50: the strikes start at 1350 and cool by 30 each.
            assertTrue(hammered.contains("§6Прогресс ковки: §a13% §7(Темп: 1350°C) §2[Щипцы: хват]"), hammered);
            assertTrue(hammered.contains("§6Прогресс ковки: §a100% §7(Темп: 1140°C) §2[Щипцы: хват]\n[Alice] §aКрица прокована в Железный слиток!"), hammered);
            assertTrue(hammered.contains("§6Прогресс ковки: §a100% §7(Темп: 900°C) §2[Щипцы: хват]\n[Alice] §6Заготовка выкована!"), hammered);
            assertTrue(hammered.contains("[Alice] slot 1: 1 feudalrights:hot_blade"), hammered);
            // Seventeen strikes more bring the finished blade to 100 % once again: it matches no recipe and stays on the anvil.
            assertTrue(hammered.contains("Прогресс: 100% (Брак: +2)\n[Alice] §cМатериал не подходит для этого чертежа!\n[Alice] §aЗаготовка снята с наковальни щипцами"), hammered);
        }
    }

    @Test
    void quenchedBladeIsAssembledIntoASwordWithAQualityRoll() throws Exception {
        try (Game game = quenchBlade(23, 0)) {
            assertTrue(quenched.contains("[Alice] §aЗакалка успешно завершена!"), quenched);
            assertTrue(quenched.contains("[Alice] slot 2: 1 minecraft:bucket"), quenched);
            game.type(PARTS);
            String made = game.type("Alice hold 5", "Alice use 9 64 9", "Alice inventory");
            // An iron blade of the sword type with plain parts makes an iron sword; a new blacksmith's roll is common.
            assertTrue(made.contains("[Alice] §6Выковано снаряжение качества: [Обычное]"), made);
            assertTrue(made.contains("[Alice] slot 1: 1 minecraft:iron_sword"), made);
            assertFalse(made.contains("sword_hilt"), made);
            String tooltip = game.type("tooltip 1");
            assertTrue(tooltip.contains("  | Выковано мастером: Alice\n") && tooltip.contains("  | ✦ Качество: [Обычное]\n"), tooltip);
            // The water quench halves the sword's durability, but the sword comes out unworn.
            assertFalse(tooltip.contains("item.durability"), tooltip);
            // The water quench's +3 attack damage makes the sword's blow harder than the bare hand's.
            String hits = game.type("join Bob", "Alice hold 1", "Alice attack Bob", "health Bob", "tick 20", "Alice hold 8", "Alice attack Bob", "health Bob");
            java.util.regex.Matcher health = java.util.regex.Pattern.compile("Bob health (\\S+)\n(?s:.*)Bob health (\\S+)\n").matcher(hits);
            assertTrue(health.find() && 20 - Float.parseFloat(health.group(1)) > Float.parseFloat(health.group(1)) - Float.parseFloat(health.group(2)), hits);
        }
    }

    @Test
    void swordsQuenchedInLavaSnowAndIceSetTheStruckOnFirePoisonHimAndHealTheStriker() throws Exception {
        // One more snowball and ice block than the barrel takes, so slot 2 stays filled and the parts land in slots 6 to 8.
        try (Game game = quenchBlade("minecraft:lava_bucket", 23, 0)) {
            game.type(PARTS);
            String hit = game.type("Alice hold 5", "Alice use 9 64 9", "Alice hold 1", "join Bob", "Alice attack Bob", "health Bob", "Bob effects");
            assertTrue(hit.contains("Bob health") && hit.contains(" burning"), hit);
            assertFalse(hit.contains("minecraft:poison"), hit);
        }
        try (Game game = quenchBlade("minecraft:slime_ball 2", 23, 0)) {
            game.type(PARTS);
            String hit = game.type("Alice hold 5", "Alice use 9 64 9", "Alice hold 1", "join Bob", "Alice attack Bob", "health Bob", "Bob effects");
            assertTrue(hit.contains("[Bob] effect minecraft:poison 1 80"), hit);
            assertFalse(hit.contains("burning"), hit);
        }
        try (Game game = quenchBlade("minecraft:rotten_flesh 17", 23, 0)) {
            game.type(PARTS);
            String hurt = game.type("Alice hold 5", "Alice use 9 64 9", "Alice hold 1", "join Bob", "Bob attack Alice", "tick 10", "Bob attack Alice", "health Alice");
            assertTrue(hurt.endsWith("Alice health 12.0\n"), hurt);
            // The mod's attack hook and the combat handler each heal the striker 2.
            String healed = game.type("Alice attack Bob", "health Alice", "health Bob", "Bob effects");
            assertTrue(healed.contains("Alice health 16.0\nBob health 10.4\n"), healed);
            assertFalse(healed.contains("burning") || healed.contains("minecraft:poison"), healed);
        }
    }

    @Test
    void hotBloomBurnsAHandWithoutTongsUntilItHasCooledDown() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            heatBloom(game, 4);
            String withTongs = game.type("Alice hold 4", "Alice use 3 64 3", "tick 20");
            assertFalse(withTongs.contains("need_tongs_warning"), withTongs);
            // The bloom left the forge at 400 and cools by 10 a second in the inventory.
            String bare = game.type("Alice hold 1", "tick 20");
            assertTrue(bare.contains("[Alice] message.feudalrights.forge.need_tongs_warning"), bare);
            game.type("tick 240");
            String cooled = game.type("tick 40");
            assertFalse(cooled.contains("need_tongs_warning"), cooled);
        }
    }

    @Test
    void hotBloomShowsItsTemperatureInTheTooltipAndTheModelUntilItHasCooled() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            heatBloom(game, 4);
            String hot = game.type("Alice hold 4", "Alice use 3 64 3", "tooltip 1");
            assertTrue(hot.endsWith("  | item.feudalrights.iron_bloom\n  | tooltip.feudalrights.temperature[400]\n  | tooltip.feudalrights.temp_state_label[tooltip.feudalrights.temp_state.warm_1]\n"
                    + "  predicate feudalrights:temperature 0.1\n"), hot);
            // At 10 a second the bloom is back at 20 after 38 seconds: the tooltip loses its lines and the model its heat.
            String cold = game.type("tick 780", "tooltip 1");
            assertTrue(cold.equals("  | item.feudalrights.iron_bloom\n  predicate feudalrights:temperature 0.0\n"), cold);
        }
    }

    @Test
    void hotBloomDroppedOnTheGroundCoolsFasterThanInTheInventory() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            heatBloom(game, 4);
            String out = game.type("Alice hold 4", "Alice use 3 64 3", "Alice hold 1", "Alice drop", "Alice move 6 64 0", "tick 200", "Alice move 0.5 64 0.5", "tick", "tooltip 1");
            // Ten seconds on the ground at 15 a second take the 400 down to 250, where the inventory's 10 would leave 300.
            assertTrue(out.endsWith("  | tooltip.feudalrights.temperature[250]\n  | tooltip.feudalrights.temp_state_label[tooltip.feudalrights.temp_state.cold]\n"
                    + "  predicate feudalrights:temperature 0.0\n"), out);
        }
    }

    @Test
    void bloomLeftInAFireOf1500BurnsAway() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String burnt = heatBloom(game, 26) + game.type("Alice hold 4", "Alice use 3 64 3", "Alice inventory");
            assertFalse(burnt.contains("item_taken_tongs"), burnt);
            assertFalse(burnt.contains("iron_bloom"), burnt);
        }
    }

    @Test
    void anvilRefusesMetalBelow300AndAStrikerWhoIsNotABlacksmith() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            heatBloom(game, 0);
            String cold = game.type("tick 40", "Alice hold 4", "Alice use 3 64 3", "Alice hold 1", "Alice use 5 64 5", "Alice hold 5", "Alice hit 5 64 5");
            assertTrue(cold.contains("[Alice] §cМеталл остыл! Нагрейте его в горне."), cold);
            String stranger = game.type("join Bob", "Bob give feudalrights:blacksmith_hammer", "Bob hold 1", "Bob hit 5 64 5", "Bob use 5 64 5");
            assertTrue(stranger.contains("[Bob] §cТолько Кузнец умеет ковать на наковальне!\n[Bob] §cТолько Кузнец умеет ковать на наковальне!"), stranger);
        }
    }

    @Test
    void bloomeryQuenchBarrelAndAssemblyTableRefuseWhatTheyLack() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Bob", "setblock 3 64 3 feudalrights:bloomery", "setblock 5 64 5 feudalrights:quench_barrel", "setblock 7 64 7 feudalrights:assembly_table",
                    "Bob give minecraft:clay_ball", "Bob give feudalrights:hot_blade", "Bob give minecraft:water_bucket", "Bob give minecraft:leather", "Bob give feudalrights:blacksmith_hammer");
            String bloomery = game.type("Bob hold 1", "Bob use 3 64 3", "Bob inventory");
            assertTrue(bloomery.contains("[Bob] message.feudalrights.bloomery.need_resources\n[Bob] message.feudalrights.bloomery.status[0, 0]"), bloomery);
            assertTrue(bloomery.contains("[Bob] slot 1: 1 minecraft:clay_ball"), bloomery);
            // The water poured in is scooped back out with one of three empty buckets after the cold blade was refused.
            String barrel = game.type("Bob hold 3", "Bob use 5 64 5", "Bob give minecraft:bucket 2", "Bob hold 2", "Bob use 5 64 5", "Bob hold 3", "Bob use 5 64 5", "Bob inventory");
            assertTrue(barrel.contains("[Bob] §cМеталл слишком холодный для закалки! Сначала нагрейте его в горне."), barrel);
            assertTrue(barrel.contains("[Bob] slot 2: 1 feudalrights:hot_blade\n[Bob] slot 3: 2 minecraft:bucket"), barrel);
            assertTrue(barrel.contains("[Bob] slot 6: 1 minecraft:water_bucket"), barrel);
            String table = game.type("Bob hold 4", "Bob use 7 64 7", "Bob hold 5", "Bob use 7 64 7", "Bob inventory");
            assertTrue(table.contains("[Bob] §c[Сборочный стол] Не хватает деталей! Требуются все 4 компонента."), table);
            assertFalse(table.contains("minecraft:leather"), table);
        }
    }

    @Test
    void aLevelFifteenBlacksmithWithTongsMakesARoyalMasterpieceFromAFlawlessPerfectlyQuenchedBlade() throws Exception {
        // 24 pumps heat the fire to 1400; once the bellows stop, it falls back to 1390, which the blade keeps to 910.
        try (Game game = quenchBlade(24, 71, "op Alice", "Alice /feudal xp 56250")) {
            assertTrue(forged.contains("§6Прогресс ковки: §a13% §7(Темп: 1390°C)"), forged);
            assertTrue(quenched.contains("[Alice] §6✦ Идеальная закалка!"), quenched);
            game.type(PARTS);
            String made = game.type("Alice hold 4", "Alice swap", "Alice hold 5", "Alice use 9 64 9");
            assertTrue(made.contains("[Alice] §6Выковано снаряжение качества: [Шедевр королевского кузнеца]"), made);
        }
    }
}
