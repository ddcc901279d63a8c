/*
 * Keeps one server-wide market made of a fixed table of base prices, rebuilt on every
 * construction, and a saved stock count per item, both keyed by registry id string. Buy prices
 * fall as stock rises, sell prices are a fixed share of the buy price, and every stock change then
 * calls the inherited method_80. getServerState fetches or creates the shared instance from the
 * server's persistent storage under "global_market". method_75 and createFromNbt write and read
 * only the stock map, because base prices always come from code.
 */
package com.example.feudalrights.economy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_18;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class GlobalMarketManager extends class_18 {

    // Stock: ID do Item (String) -> Quantidade
    private final Map<String, Integer> stock = new HashMap<>();
    // Preços base iniciais
    private final Map<String, Integer> basePrices = new HashMap<>();

    public GlobalMarketManager() {
        this.initPrices();
    }

    /**
     * A HashMap put, so if an item appeared twice the later price would win.
     */
    private void initPrices() {
        setBasePrice(class_1802.field_8713, 8);
        setBasePrice(class_1802.field_33400, 15);
        setBasePrice(class_1802.field_8620, 25);
        setBasePrice(class_1802.field_33401, 10);
        setBasePrice(class_1802.field_27022, 15);
        setBasePrice(class_1802.field_33402, 40);
        setBasePrice(class_1802.field_8695, 60);
        setBasePrice(class_1802.field_8725, 5);
        setBasePrice(class_1802.field_8759, 8);
        setBasePrice(class_1802.field_8477, 400);
        setBasePrice(class_1802.field_8687, 250);
        setBasePrice(class_1802.field_22020, 2000);
        setBasePrice(class_1802.field_8155, 12);
        setBasePrice(class_1802.field_27063, 20);
        setBasePrice(class_1802.field_8861, 4);
        setBasePrice(class_1802.field_8179, 4);
        setBasePrice(class_1802.field_8567, 4);
        setBasePrice(class_1802.field_8186, 4);
        setBasePrice(class_1802.field_8497, 2);
        setBasePrice(class_1802.field_17518, 6);
        setBasePrice(class_1802.field_17531, 5);
        setBasePrice(class_1802.field_8229, 12);
        setBasePrice(class_1802.field_8279, 8);
        setBasePrice(class_1802.field_8176, 16);
        setBasePrice(class_1802.field_8261, 16);
        setBasePrice(class_1802.field_8544, 14);
        setBasePrice(class_1802.field_8347, 14);
        setBasePrice(class_1802.field_8512, 10);
        setBasePrice(class_1802.field_8463, 100);
        setBasePrice(class_1802.field_20412, 1);
        setBasePrice(class_1802.field_20391, 2);
        setBasePrice(class_1802.field_20407, 2);
        setBasePrice(class_1802.field_20401, 2);
        setBasePrice(class_1802.field_20394, 2);
        setBasePrice(class_1802.field_8831, 1);
        setBasePrice(class_1802.field_8858, 2);
        setBasePrice(class_1802.field_8110, 2);
        setBasePrice(class_1802.field_8696, 5);
        setBasePrice(class_1802.field_8281, 40);
        setBasePrice(class_1802.field_8583, 6);
        setBasePrice(class_1802.field_8684, 6);
        setBasePrice(class_1802.field_8170, 6);
        setBasePrice(class_1802.field_8125, 6);
        setBasePrice(class_1802.field_8820, 6);
        setBasePrice(class_1802.field_8652, 6);
        setBasePrice(class_1802.field_37512, 8);
        setBasePrice(class_1802.field_42692, 8);
        setBasePrice(class_1802.field_8280, 4);
        setBasePrice(class_1802.field_19044, 10);
        setBasePrice(class_1802.field_8341, 5);
        setBasePrice(class_1802.field_8621, 8);
        setBasePrice(class_1802.field_8511, 2);
        setBasePrice(class_1802.field_8606, 5);
        setBasePrice(class_1802.field_8276, 5);
        setBasePrice(class_1802.field_8680, 6);
        setBasePrice(class_1802.field_8054, 15);
        setBasePrice(class_1802.field_8634, 80);
        setBasePrice(class_1802.field_8745, 12);
        setBasePrice(class_1802.field_8153, 3);
        setBasePrice(class_1802.field_8794, 8);
        setBasePrice(class_1802.field_8777, 20);
        setBasePrice(class_1802.field_8894, 45);
        setBasePrice(class_1802.field_8070, 100);
        setBasePrice(class_1802.field_8135, 25);
    }

    /**
     * Converts the item to its registry identifier string, the same key form used by every lookup
     * in this class.
     */
    private void setBasePrice(class_1792 item, int price) {
        basePrices.put(class_7923.field_41178.method_10221(item).toString(), price);
    }

    // --- CÁLCULOS DE BOLSA ---
    public boolean isListed(class_1792 item) {
        return basePrices.containsKey(class_7923.field_41178.method_10221(item).toString());
    }

    /**
     * Turns each listed id back into an item and drops any that resolve to field_8162, the value
     * the registry lookup returns for an id it does not hold.
     */
    public List<class_1792> getMarketCatalog() {
        List<class_1792> list = new ArrayList<>();
        for (String id : basePrices.keySet()) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
            if (item != class_1802.field_8162) list.add(item);
        }
        // HashMap iteration order is arbitrary, so sorting by display-name text gives callers a
        // stable order.
        list.sort(Comparator.comparing(i -> i.method_7848().getString()));
        return list;
    }

    public int getBuyPrice(class_1792 item) {
        String id = class_7923.field_41178.method_10221(item).toString();

        // Se não tá na lista, custa caro (999999)
        if (!basePrices.containsKey(id)) return 999999;

        int base = basePrices.get(id);
        int qtd = stock.getOrDefault(id, 0);
        // Stock 0 gives 1.0, and stock 1000 gives 0.5. The 0.2 floor takes over from 1600 items,
        // so base 25 at 1000 stock costs 12 (12.5 truncated), and at 1600 or more it costs 5.
        double multiplier = Math.max(0.2, 1.0 - (qtd / 2000.0));
        // The floor of 1 applies before the cast, so base 2 at multiplier 0.2 gives 0.4, which
        // becomes 1.
        return (int) Math.max(1, base * multiplier);
    }

    public int getSellPrice(class_1792 item) {
        // Truncated 80% of the buy price, so a buy price of 12 sells for 9, and a buy price of 1
        // sells for 0.
        return (int) (getBuyPrice(item) * 0.8);
    }

    public int getStock(class_1792 item) {
        return stock.getOrDefault(class_7923.field_41178.method_10221(item).toString(), 0);
    }

    public void addStock(class_1792 item, int amount) {
        String id = class_7923.field_41178.method_10221(item).toString();
        // An absent id starts at amount.
        stock.put(id, stock.getOrDefault(id, 0) + amount);
        method_80();
    }

    public void removeStock(class_1792 item, int amount) {
        String id = class_7923.field_41178.method_10221(item).toString();
        int current = stock.getOrDefault(id, 0);
        // Clamped at zero, so removing 10 from a stock of 4 leaves 0 rather than -6.
        stock.put(id, Math.max(0, current - amount));
        method_80();
    }

    public static GlobalMarketManager getServerState(class_3218 world) {
        // Acesso via Server, sempre guardado no Overworld
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(GlobalMarketManager::new, GlobalMarketManager::createFromNbt, null),
                "global_market"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 stockTag = new class_2487();
        // Each stock entry is written as an int tag named by its id string.
        stock.forEach(stockTag::method_10569);
        nbt.method_10566("Stock", stockTag);
        return nbt;
    }

    /**
     * The constructor reruns initPrices, so loaded state always carries the base prices from code.
     * A missing Stock tag yields empty stock. Saved ids that are absent from basePrices still load
     * into stock.
     */
    public static GlobalMarketManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        GlobalMarketManager m = new GlobalMarketManager();
        if (nbt.method_10545("Stock")) {
            class_2487 stockTag = nbt.method_10562("Stock");
            for (String key : stockTag.method_10541()) {
                m.stock.put(key, stockTag.method_10550(key));
            }
        }
        return m;
    }
}
