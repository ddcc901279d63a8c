/*
 * Plays the economy features of the mod end to end: the wallet, the mint, player market stalls,
 * the royal token shop and the export table. Each test starts a Game in a temporary directory,
 * feeds it command strings through type and checks the text it returns for screen contents, chat
 * message keys and inventory slots. Coin amounts are checked in a base of sixteen, as the worked
 * sums show: a silver coin is 16 bronze and a gold coin 256. One test closes its game and starts a
 * second one on the same directory, so saved player data must survive the restart.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EconomyJobsTest {
    /**
     * JUnit injects a new empty directory for each test method, so no state leaks between tests;
     * within a test, every Game built on it shares the same saved world.
     */
    @TempDir Path run;

    @Test
    void walletTakesInCoinsShowsTheBalanceAndPaysOutAGoldCoin() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The wallet and coins are given before "hold 1", so the held slot is the wallet when
            // useitem runs.
            game.type("Alice give feudalrights:wallet", "Alice give feudalrights:coin_bronze 20", "Alice give feudalrights:coin_gold 1", "Alice hold 1");
            String opened = game.type("Alice useitem", "screen");
            assertTrue(opened.contains("[Alice] opens WalletScreenHandler"), opened);
            assertTrue(opened.contains("[0] ThemedButton gui.feudalrights.wallet.btn.deposit_all"), opened);
            // Button 0 is the deposit-all button listed on the opened screen; afterwards no coin
            // item may remain in the inventory.
            String deposited = game.type("press 0", "screen", "Alice inventory");
            // 20 bronze and 1 gold are 276 bronze: 1 gold, 1 silver, 4 bronze.
            assertTrue(deposited.contains("| 1\n  | ▼\n  | 1\n  | ▼\n  | 4\n"), deposited);
            assertFalse(deposited.contains("coin_"), deposited);
            // This click pays out one gold coin: 276 minus 256 leaves 20 bronze, shown as 0 gold,
            // 1 silver and 4 bronze, and the coin lands in slot 2.
            String withdrawn = game.type("mouse 153 95", "screen", "Alice inventory");
            assertTrue(withdrawn.contains("| 0\n  | ▼\n  | 1\n  | ▼\n  | 4\n"), withdrawn);
            assertTrue(withdrawn.contains("[Alice] slot 2: 1 feudalrights:coin_gold"), withdrawn);
            // With 128 gold coins more and the one paid out, the balance is 33044 bronze, more than one synced property carries.
            String rich = game.type("Alice give feudalrights:coin_gold 64", "Alice give feudalrights:coin_gold 64", "press 0", "screen");
            assertTrue(rich.contains("| 129\n  | ▼\n  | 1\n  | ▼\n  | 4\n"), rich);
        }
    }

    @Test
    void mintStrikesABronzeCoinFromFourCopperForABlacksmithWithTheHammer() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The class is chosen on the class selection screen: the blacksmith row, then the accept button.
            String chosen = game.type("key key.feudalrights.class", "mouse 80 105", "mouse 248 220");
            assertTrue(chosen.contains("[Alice] message.feudalrights.class.select_success[class.feudalrights.blacksmith.name]"), chosen);
            // The hammer is given first and the copper second; "hold 2" and "swap" put the copper
            // into slot 40, and "hold 1" leaves the hammer in hand.
            game.type("setblock 3 64 3 feudalrights:mint_block", "Alice give feudalrights:blacksmith_hammer", "Alice give minecraft:copper_ingot 9", "Alice hold 2", "Alice swap", "Alice hold 1");
            // Four copper make one coin: the first two uses spend 8 of the 9 ingots, and the third
            // finds only 1 left and is refused.
            String minted = game.type("Alice use 3 64 3", "Alice use 3 64 3", "Alice use 3 64 3", "tick", "Alice inventory");
            assertTrue(minted.contains("[Alice] message.feudalrights.mint.coined\n[Alice] message.feudalrights.mint.coined\n[Alice] message.feudalrights.mint.need_copper"), minted);
            assertTrue(minted.contains("[Alice] slot 40: 1 minecraft:copper_ingot"), minted);
            // Two coins for two successful strikes; the "tick" before reading the inventory lets
            // the game process the uses.
            assertTrue(minted.contains("2 feudalrights:coin_bronze"), minted);
        }
    }

    @Test
    void marketOwnerSetsThePriceOnTheStallScreen() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The player who opens a new stall becomes its owner, so Alice gets the owner screen
            // with the + button at index 1.
            String opened = game.type("setblock 5 64 5 feudalrights:market_stall", "Alice use 5 64 5", "screen");
            assertTrue(opened.contains("[1] FeudalButton +"), opened);
            assertTrue(opened.contains("gui.feudalrights.market.price_gold[1]"), opened);
            // From a price of 1 gold, three presses of button 1 and one of button 0 end at 3.
            String raised = game.type("press 1", "press 1", "press 1", "press 0", "screen");
            assertTrue(raised.contains("gui.feudalrights.market.price_gold[3]"), raised);
        }
    }

    @Test
    void marketBuyerPaysGoldIntoTheStallAndTakesTheGoods() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Bob opens the stall first, so he owns it, and stocks it with diamonds.
            game.type("setblock 5 64 5 feudalrights:market_stall", "join Bob", "Bob give minecraft:diamond 3", "Bob use 5 64 5", "Bob drag 35 0", "Bob close");
            // Alice puts her 3 gold from inventory slot 35 into stall slot 5, the payment slot,
            // before buying; the price shown is 1 gold.
            String opened = game.type("Alice give feudalrights:coin_gold 3", "Alice use 5 64 5", "Alice drag 35 5", "screen");
            assertTrue(opened.contains("[0] FeudalButton gui.feudalrights.market.buy"), opened);
            assertTrue(opened.contains("gui.feudalrights.market.price_gold_label[1]"), opened);
            // Each press of the buy button spends one gold and moves one diamond; clicking slot 6
            // takes the two bought diamonds into Alice's slot 1.
            String bought = game.type("press 0", "press 0", "Alice click 6", "Alice inventory");
            assertTrue(bought.contains("[Alice] message.feudalrights.market.success\n[Alice] message.feudalrights.market.success"), bought);
            assertTrue(bought.contains("[Alice] slot 1: 2 minecraft:diamond"), bought);
            // Diamonds shift-clicked by the buyer stay out of the owner's stock: the payment slot holds her change.
            String shifted = game.type("Alice click 35 shift", "contents 5 64 5", "Alice inventory");
            // The stock started with 3 diamonds and 2 were sold, so slot 0 of the stall must still
            // hold exactly 1 after the shift-click.
            assertTrue(shifted.contains("slot 0: 1 minecraft:diamond\n") && shifted.contains("[Alice] slot 1: 2 minecraft:diamond"), shifted);
            // Bob collects his earnings from slot 4: the two gold coins Alice paid.
            String earnings = game.type("Bob use 5 64 5", "Bob click 4", "Bob inventory");
            assertTrue(earnings.contains("[Bob] slot 1: 2 feudalrights:coin_gold"), earnings);
        }
    }

    @Test
    void royalShopSellsForTokensAndItsDailyRewardWaitsADayEvenAfterARestart() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("op Alice");
            // Alice was made operator first, so the gift goes through and the balance shows 17.
            String given = game.type("Alice /royal give Alice 17", "Alice /royal balance");
            assertTrue(given.contains("[Alice] message.feudalrights.shop.balance_info[17]"), given);
            String opened = game.type("Alice hold 1", "Alice useitem", "screen");
            assertTrue(opened.contains("[Alice] payload OpenRoyalShopPayload"), opened);
            assertTrue(opened.contains("screen RoyalShopScreen"), opened);
            assertTrue(opened.contains("gui.feudalrights.shop.daily_btn_ready"), opened);
            // The daily button, then the buy button of the first kit.
            String daily = game.type("mouse 300 35", "screen");
            assertTrue(daily.contains("[Alice] message.feudalrights.shop.daily_claimed"), daily);
            // Claiming the daily reward adds one token, 17 to 18, and the button switches to a
            // countdown that starts just under 24 hours.
            assertTrue(daily.contains("gui.feudalrights.shop.balance[18]"), daily);
            assertTrue(daily.contains("gui.feudalrights.shop.daily_btn_wait[23:59:"), daily);
            String bought = game.type("mouse 170 120", "screen", "Alice inventory");
            assertTrue(bought.contains("[Alice] message.feudalrights.shop.purchased[item.feudalrights.kit_pioneer]"), bought);
            // The kit costs 16 tokens: 18 minus 16 leaves 2.
            assertTrue(bought.contains("gui.feudalrights.shop.balance[2]"), bought);
            assertTrue(bought.contains("1 feudalrights:kit_pioneer"), bought);
            assertTrue(bought.contains("5 feudalrights:coin_silver"), bought);
            // The server is stopped before the game closes so that the second Game below starts
            // from what this one left in the directory.
            game.type("stop");
        }
        // No player is named here; Alice joins again and must still be on her daily cooldown from
        // the first run.
        try (Game game = new Game(run)) {
            String again = game.type("join Alice", "Alice /daily");
            assertTrue(again.contains("[Alice] message.feudalrights.shop.daily_cooldown["), again);
            assertFalse(again.contains("daily_claimed"), again);
        }
    }

    @Test
    void exportTableSellsAndBuysAtTheGlobalMarketsPricesOnceLicensed() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String locked = game.type("setblock 6 64 6 feudalrights:export_table", "Alice give feudalrights:coin_silver 5", "Alice use 6 64 6", "screen");
            // Without a licence the only button is the licence purchase at index 0.
            assertTrue(locked.contains("[0] class_4185 gui.feudalrights.market.buy_license"), locked);
            // The licence costs 64 bronze: 5 silver (80) leave 1 silver in change.
            String licensed = game.type("press 0", "Alice inventory");
            assertTrue(licensed.contains("[Alice] message.feudalrights.export.license_bought"), licensed);
            assertTrue(licensed.contains("[Alice] slot 1: 1 feudalrights:coin_silver"), licensed);
            // Ten of the first listed item sell at 4 each (80 % of 6): 40 bronze, paid as 2 silver and 8 bronze.
            String sold = game.type("Alice give minecraft:pumpkin 10", "Alice drag 31 0", "mouse 200 155", "Alice inventory");
            assertTrue(sold.contains("[Alice] payload SyncMarketPayload"), sold);
            assertTrue(sold.contains("[Alice] slot 1: 3 feudalrights:coin_silver") && sold.contains("[Alice] slot 2: 8 feudalrights:coin_bronze"), sold);
            // The food tab lists foods by name: an apple first, the pumpkin thirteenth.
            String food = game.type("mouse 80 30", "mouse 125 10", "screen");
            assertTrue(food.contains("item.minecraft.apple"), food);
            String listed = game.type("mouse 181 62", "screen");
            // After the sale the table holds the 10 pumpkins as stock and lists them at 5, down
            // from 6.
            assertTrue(listed.contains("item.minecraft.pumpkin") && listed.contains("gui.feudalrights.market.stock[10]") && listed.contains("gui.feudalrights.market.price[5]"), listed);
            // Buying one back costs 5: the stock has lowered the price.
            String bought = game.type("mouse 270 105", "Alice click 1", "Alice inventory");
            // Paying 5 out of 8 bronze leaves 3.
            assertTrue(bought.contains("[Alice] slot 2: 3 feudalrights:coin_bronze") && bought.contains("1 minecraft:pumpkin"), bought);
            // The resources tab lists a log first and the minerals tab an amethyst shard.
            String resources = game.type("mouse 80 55", "mouse 125 10", "screen");
            assertTrue(resources.contains("item.minecraft.acacia_log"), resources);
            String minerals = game.type("mouse 80 80", "mouse 125 10", "screen");
            assertTrue(minerals.contains("item.minecraft.amethyst_shard"), minerals);
        }
    }

    @Test
    void mintRefusesAPlayerWhoIsNotABlacksmith() throws Exception {
        try (Game game = new Game(run)) {
            // Bob joins without choosing a class, so he is not a blacksmith even with the hammer
            // and copper set up as in the mint test.
            game.type("join Bob", "setblock 3 64 3 feudalrights:mint_block", "Bob give feudalrights:blacksmith_hammer", "Bob give minecraft:copper_ingot 4", "Bob hold 2", "Bob swap", "Bob hold 1");
            String refused = game.type("Bob use 3 64 3", "tick", "Bob inventory");
            assertTrue(refused.contains("[Bob] message.feudalrights.mint.not_blacksmith"), refused);
            // The refusal consumes nothing: all 4 ingots stay in slot 40 and no coin is made.
            assertTrue(refused.contains("[Bob] slot 40: 4 minecraft:copper_ingot"), refused);
            assertFalse(refused.contains("coin_bronze"), refused);
        }
    }

    @Test
    void marketStallAsksAPlayerWithoutHonorForHalfAsMuchAgain() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("join Bob");
            // Two innocent kills leave Alice at -20 honor.
            String kills = "";
            // Each round waits 10 ticks and then attacks; the loop stops once the second kill
            // message appears, and the cap of 30 rounds keeps it from spinning forever if it never
            // does, leaving the assertion below to fail with the collected output.
            for (int i = 0; i < 30 && !kills.contains("killed_innocent[-20]"); i++) kills += game.type("tick 10", "Alice attack Bob");
            assertTrue(kills.contains("[Alice] message.feudalrights.justice.killed_innocent[-20]"), kills);
            game.type("setblock 5 64 5 feudalrights:market_stall", "Bob give minecraft:diamond 3", "Bob use 5 64 5", "Bob drag 35 0", "Bob close");
            String short1 = game.type("Alice give feudalrights:coin_gold 1", "Alice use 5 64 5", "Alice drag 35 5", "press 0");
            // The 1 gold price raised by half is 1.5, asked as 2 gold, so one coin is not enough.
            assertTrue(short1.contains("[Alice] message.feudalrights.market.bad_reputation[2]"), short1);
            assertTrue(short1.contains("[Alice] message.feudalrights.market.insufficient_gold[2]"), short1);
            // A second coin is moved into the payment slot, making the 2 gold the stall asks.
            String paid = game.type("Alice give feudalrights:coin_gold 1", "Alice drag 35 5", "press 0");
            assertTrue(paid.contains("[Alice] message.feudalrights.market.success"), paid);
        }
    }

    @Test
    void royalShopRefusesGiftsFromNonOperatorsPurchasesBeyondTheBalanceAndUnknownWares() throws Exception {
        try (Game game = new Game(run)) {
            // Alice is not an operator, so her gift of 50 is ignored and her balance stays 0; the
            // console gift of 20 succeeds and is reported as the Server.
            String out = game.type("join Alice", "Alice /royal give Alice 50", "Alice /royal balance", "/royal give Alice 20", "Alice /royal buy kit_monarch", "Alice /royal buy crown_jewels", "Alice /royal balance");
            assertTrue(out.contains("[Alice] message.feudalrights.shop.balance_info[0]"), out);
            assertTrue(out.contains("[Server] message.feudalrights.shop.given_tokens[20, Alice]"), out);
            // The monarch kit costs 64 tokens and Alice has 20; crown_jewels is not a ware at all.
            assertTrue(out.contains("[Alice] message.feudalrights.shop.not_enough_tokens[64, 20]"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.shop.invalid_item"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.shop.balance_info[20]"), out);
            String opened = game.type("Alice /royal", "Alice /royal shop", "Alice /shop");
            // Each of the three commands must open the shop and print nothing else, so the output
            // is compared exactly rather than with contains.
            assertTrue(opened.equals("[Alice] payload OpenRoyalShopPayload\n".repeat(3)), opened);
        }
    }

    @Test
    void exportTableStaysLockedWithoutTheLicenceFeeAndKeepsItsLicenceOnceBought() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("setblock 6 64 6 feudalrights:export_table", "Alice give feudalrights:coin_silver 3", "Alice give minecraft:pumpkin 10", "Alice use 6 64 6");
            // 3 silver are 48 bronze, short of the 64 the licence costs; the sell button does nothing before it.
            String refused = game.type("press 0", "Alice drag 31 0", "mouse 200 155", "screen", "Alice click 0", "Alice inventory");
            assertTrue(refused.contains("[Alice] message.feudalrights.export.insufficient_funds_license"), refused);
            assertTrue(refused.contains("[0] class_4185 gui.feudalrights.market.buy_license"), refused);
            assertTrue(refused.contains("[Alice] slot 1: 3 feudalrights:coin_silver") && refused.contains("10 minecraft:pumpkin"), refused);
            // A fourth silver makes exactly 64 bronze, so the licence is bought with no change
            // left.
            game.type("Alice give feudalrights:coin_silver 1", "press 0", "Alice close", "closescreen");
            // Reopened, the table is still licensed and charges nothing more; buying an item out of stock is refused.
            String reopened = game.type("Alice use 6 64 6", "screen", "mouse 125 5", "mouse 270 105", "Alice inventory");
            assertFalse(reopened.contains("buy_license"), reopened);
            assertTrue(reopened.contains("[Alice] message.feudalrights.export.no_stock[0]"), reopened);
            // No coin appears in the inventory: the licence took all 4 silver and the refused
            // purchase charged nothing.
            assertFalse(reopened.contains("coin_"), reopened);
        }
    }
}
