/*
 * Runs a coin-paid trading table backed by a per-world shared market. A player first buys a
 * one-time license, and can then buy listed goods into one slot and sell the stack in the other
 * slot to the market. Coins are worth bronze 1, silver 16 and gold 256. Each payment counts every
 * coin the player holds, removes them all, and hands back the change in the largest coins.
 * activate, buyItem and sellItems all end by saving state and pushing the market catalog, prices,
 * stock and license flag to clients through syncData.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.economy.GlobalMarketManager;
import com.example.feudalrights.gui.ExportScreenHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ExportTableBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {
    
    /**
     * Gates buyItem and sellItems. In this class it is set to true only by activate, or read back
     * from the "Activated" NBT key.
     */
    private boolean isActivated = false; 
    /**
     * Two slots: index 0 holds goods to sell, and index 1 receives purchases.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);

    /**
     * The coin values are powers of 16, so each coin is worth 16 of the next lower one.
     */
    private static final int VAL_BRONZE = 1;
    private static final int VAL_SILVER = 16;
    private static final int VAL_GOLD = 256;

    public ExportTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.EXPORT_TABLE_ENTITY, pos, state);
    }

    /**
     * Non-coin items are worth 0. Callers use a value above 0 to mean "is a coin", and can
     * multiply by count without filtering.
     */
    private int getCoinValue(class_1792 item) {
        if (item == ModItems.COIN_BRONZE) return VAL_BRONZE;
        if (item == ModItems.COIN_SILVER) return VAL_SILVER;
        if (item == ModItems.COIN_GOLD) return VAL_GOLD;
        return 0;
    }

    /**
     * Adds value times count over the inventory's main list, plus entry 0 of its second list. For
     * example, 3 silver and 5 bronze give 3*16 + 5 = 53.
     */
    private int countPlayerMoney(class_3222 player) {
        int total = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            total += getCoinValue(stack.method_7909()) * stack.method_7947();
        }
        total += getCoinValue(player.method_31548().field_7544.get(0).method_7909()) * player.method_31548().field_7544.get(0).method_7947();
        return total;
    }

    /**
     * Empties every inventory slot that holds any coin, across the inventory's full size. The
     * caller must read the total first and then return change through giveMoneyToPlayer.
     */
    private void clearPlayerMoney(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (getCoinValue(stack.method_7909()) > 0) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
    }

    /**
     * Greedy split into coins, largest first. For example, 300 gives 1 gold (256) with 44 left,
     * then 2 silver (32), then 12 bronze.
     */
    private void giveMoneyToPlayer(class_3222 player, int value) {
        if (value <= 0) return;

        int gold = value / VAL_GOLD;
        value %= VAL_GOLD;
        if (gold > 0) giveStack(player, new class_1799(ModItems.COIN_GOLD, gold));

        int silver = value / VAL_SILVER;
        value %= VAL_SILVER;
        if (silver > 0) giveStack(player, new class_1799(ModItems.COIN_SILVER, silver));

        int bronze = value;
        if (bronze > 0) giveStack(player, new class_1799(ModItems.COIN_BRONZE, bronze));
    }
    
    /**
     * Hands out the stack in chunks no larger than its max stack size, shrinking the source until
     * it is empty. A chunk the inventory cannot take is dropped at the player instead. For
     * example, 100 bronze with a max of 64 goes out as 64 and then 36.
     */
    private void giveStack(class_3222 player, class_1799 stack) {
        while (stack.method_7947() > 0) {
            int give = Math.min(stack.method_7947(), stack.method_7914());
            class_1799 toGive = stack.method_7972();
            toGive.method_7939(give);
            stack.method_7934(give);
            
            if (!player.method_31548().method_7394(toGive)) {
                player.method_7328(toGive, false); 
            }
        }
    }

    // --- LOGIC: ẤN NÚT MUA PHÂN PHỐI ---

    public void activate(class_3222 player) {
        // An already licensed table charges nothing and only resends state, so the client shows it
        // as activated.
        if (isActivated) { syncData(player); return; }
        // License price in bronze units.
        int cost = 64;
        int playerMoney = countPlayerMoney(player);

        if (playerMoney >= cost) {
            // Pays by removing all coins and then returning the rest. For example, holding 100
            // units leaves 36, which comes back as 2 silver and 4 bronze.
            clearPlayerMoney(player);
            giveMoneyToPlayer(player, playerMoney - cost);
            isActivated = true;
            // Marks the entity changed so the new flag is saved.
            method_5431(); 
            player.method_7353(class_2561.method_43471("message.feudalrights.export.license_bought"), true);
            syncData(player);
        } else {
            player.method_7353(class_2561.method_43471("message.feudalrights.export.insufficient_funds_license"), true);
        }
    }

    /**
     * Accepts 1 to 64 items. itemId is parsed as a registry identifier and looked up in the item
     * registry.
     */
    public void buyItem(class_3222 player, String itemId, int amount) {
        if (!isActivated) return;
        if (amount <= 0 || amount > 64) return;

        class_1799 outputSlot = items.get(1);
        class_1792 itemToBuy = class_7923.field_41178.method_10223(class_2960.method_60654(itemId));
        GlobalMarketManager market = GlobalMarketManager.getServerState((class_3218) this.field_11863);

        // 1. KIỂM TRA TỒN KHO GLOBAL (QUAN TRỌNG)
        int currentStock = market.getStock(itemToBuy);
        // Stock is checked before any coins are touched, so a refusal costs nothing.
        if (currentStock < amount) {
             player.method_7353(class_2561.method_43469("message.feudalrights.export.no_stock", currentStock), true);
             player.method_5783(class_3417.field_14624.comp_349(), 1.0f, 0.5f);
             return;
        }

        // 2. Kiểm tra giới hạn stack của vật phẩm
        int maxStack = new class_1799(itemToBuy).method_7914();
        // A purchase fits only if the output slot is empty and the amount is within the max stack,
        // or the slot holds the same item with room left. For example, 60 in the slot with a max
        // of 64 and an amount of 5 totals 65, so it is refused.
        if ((!outputSlot.method_7960() && (outputSlot.method_7909() != itemToBuy || outputSlot.method_7947() + amount > maxStack)) || (outputSlot.method_7960() && amount > maxStack)) {
            player.method_7353(class_2561.method_43471("message.feudalrights.export.clear_output"), true);
            return;
        }

        // 3. Tính tiền
        int totalCost = market.getBuyPrice(itemToBuy) * amount;
        int playerMoney = countPlayerMoney(player);

        if (playerMoney < totalCost) {
            player.method_7353(class_2561.method_43469("message.feudalrights.export.insufficient_money", totalCost), true);
            return;
        }

        // 4. Trừ tiền & Đưa đồ
        clearPlayerMoney(player);
        giveMoneyToPlayer(player, playerMoney - totalCost);

        // The fit check above guarantees that a non-empty slot already holds this item, so growing
        // it is enough.
        if (outputSlot.method_7960()) {
            items.set(1, new class_1799(itemToBuy, amount));
        } else {
            outputSlot.method_7933(amount);
        }
        
        // Stock is reduced only after payment and delivery have succeeded.
        market.removeStock(itemToBuy, amount);
        method_5431(); 
        // Other players near the table see the new stock, not only the buyer.
        syncDataToNearbyPlayers(); // Cập nhật khung số liệu cho người chơi xung quanh
        player.method_5783(class_3417.field_14627, 0.5f, 1.0f);
    }

    /**
     * Sells the whole input stack in one call.
     */
    public void sellItems(class_3222 player) {
        if (!isActivated) return;
        class_1799 input = items.get(0);
        if (input.method_7960()) return;
        
        // Coins are refused as goods.
        if (getCoinValue(input.method_7909()) > 0) {
             player.method_7353(class_2561.method_43471("message.feudalrights.export.sell_money_error"), true);
             return;
        }

        GlobalMarketManager market = GlobalMarketManager.getServerState((class_3218) this.field_11863);
        if (!market.isListed(input.method_7909())) {
             player.method_7353(class_2561.method_43471("message.feudalrights.export.not_accepted"), true);
             player.method_5783(class_3417.field_14624.comp_349(), 1.0f, 0.5f);
             return;
        }

        int pricePerItem = market.getSellPrice(input.method_7909());
        int quantity = input.method_7947();
        // For example, a sell price of 2 for 32 items earns 64 units, paid as 4 silver.
        int totalEarnings = pricePerItem * quantity;

        // The market gains the full quantity, and the slot is emptied before the payout.
        market.addStock(input.method_7909(), quantity);
        items.set(0, class_1799.field_8037);
        giveMoneyToPlayer(player, totalEarnings);
        method_5431();
        syncDataToNearbyPlayers();
        player.method_5783(class_3417.field_14627, 0.5f, 1.0f);
    }

    // --- CORE SYNC LOGIC ---

    public void syncData(class_3222 player) {
        // Client worlds return early; the server-world cast below depends on it.
        if (this.field_11863.field_9236) return; // Chỉ chạy trên Server
        
        class_3218 sw = (class_3218) this.field_11863;
        GlobalMarketManager market = GlobalMarketManager.getServerState(sw);
        
        List<ModNetworking.MarketItemData> data = new ArrayList<>();
        List<class_1792> trackableItems = market.getMarketCatalog();
        
        // One entry per catalog item: its registry id string, buy price, sell price and stock, all
        // read at send time.
        for (class_1792 item : trackableItems) {
            String id = class_7923.field_41178.method_10221(item).toString();
            // Tính toán trực tiếp giá thời gian thực
            int buy = market.getBuyPrice(item);
            int sell = market.getSellPrice(item);
            int stock = market.getStock(item);
            
            data.add(new ModNetworking.MarketItemData(id, buy, sell, stock));
        }
        
        // Gửi dữ liệu tới Client
        ServerPlayNetworking.send(player, new ModNetworking.SyncMarketPayload(data, isActivated));
    }

    // Hàm gửi cập nhật số liệu tới người chơi ở gần bàn
    private void syncDataToNearbyPlayers() {
        // The distance is compared with 64*64, so only players within 64 blocks get the update.
        if (this.field_11863 instanceof class_3218 sw) {
            for (class_3222 p : sw.method_18456()) {
                // Gửi tới người chơi trong vòng 64 block
                if (p.method_5649((double)this.field_11867.method_10263(), (double)this.field_11867.method_10264(), (double)this.field_11867.method_10260()) < 64*64) {
                    syncData(p);
                }
            }
        }
    }

    /**
     * Overload without a player; it has no effect.
     */
    public void buyItem(String itemId, int amount) {} 

    /**
     * The table's position is the extra data sent to the client when the screen opens.
     */
    @Override public class_2338 getScreenOpeningData(class_3222 player) { return this.field_11867; }
    
    /**
     * Saving and loading use the same slot data and "Activated" key, and the two must stay
     * matched.
     */
    @Override public void method_11007(class_2487 nbt, class_7225.class_7874 registries) { super.method_11007(nbt, registries); class_1262.method_5426(nbt, items, registries); nbt.method_10556("Activated", isActivated); }
    @Override public void method_11014(class_2487 nbt, class_7225.class_7874 registries) { super.method_11014(nbt, registries); class_1262.method_5429(nbt, items, registries); isActivated = nbt.method_10577("Activated"); }
    @Override public class_2371<class_1799> getItems() { return items; }
    
    public class_2561 method_5476() { return class_2561.method_43471("gui.feudalrights.export.title"); }
    
    @Nullable @Override public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) { 
        // The opener is sent market data on the server before the handler is built.
        if (!this.field_11863.field_9236 && player instanceof class_3222 sp) { this.syncData(sp); } 
        return new ExportScreenHandler(syncId, inv, this, this.field_11867); 
    }
}
