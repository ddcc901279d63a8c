/*
 * Builds the container menu for a market block in one of two layouts, chosen by the owner flag.
 * The owner sees stock, currency and profit slots, while a buyer sees only an input slot and a
 * take-only output slot. Both layouts register exactly seven market slots first, with unused ones
 * placed off-screen. Handler indices 0–6 are therefore always the market, followed by the player's
 * 27 storage slots and then 9 hotbar slots, and shift-click transfer depends on that split. The
 * price comes through a synced property, and the client rebuilds the handler from a MarketData
 * packet carrying position and owner flag.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class MarketScreenHandler extends class_1703 {
    /**
     * Seven-slot market storage that every market slot is bound to; access checks in method_7597
     * also go through it.
     */
    private final class_1263 inventory;
    /**
     * Holds the synced values; index 0 is read as the price.
     */
    private final class_3913 propertyDelegate;
    /**
     * Chooses the slot layout in the constructor and the shift-click target range in method_7601.
     */
    public final boolean isOwner;
    private final class_2338 pos;

    // --- FENSTERGRÖSSE ---
    public static final int WINDOW_WIDTH = 240;
    public static final int WINDOW_HEIGHT = 230;

    // Ausgerichtetes Layout
    public static final int INV_X = 39;
    /**
     * Top-left of the player inventory grid; the constructor places its three rows at 18-pixel
     * steps from here and the hotbar 4 pixels below them.
     */
    public static final int INV_Y = 145;

    private static final int STOCK_START_X = 30;
    private static final int STOCK_START_Y = 50;

    private static final int PROFIT_SLOT_X = 185;
    private static final int PROFIT_SLOT_Y = 59;

    private static final int BUY_INPUT_X = 60;
    private static final int BUY_OUTPUT_X = 160;
    private static final int BUY_SLOT_Y = 55;

    // --- DATEN STRUKTUR (Das Paket) ---
    // Enthält alles, was wir brauchen: Position und Besitz-Status
    public record MarketData(class_2338 pos, boolean isOwner) {
        /**
         * Writes the position, then the owner flag, and reads them back in the same order into a
         * new MarketData.
         */
        public static final class_9139<class_9129, MarketData> CODEC = class_9139.method_56435(
                class_2338.field_48404, MarketData::pos,
                class_9135.field_48547, MarketData::isOwner,
                MarketData::new
        );
    }

    // --- CLIENT SIDE CONSTRUCTOR ---
    public MarketScreenHandler(int syncId, class_1661 playerInventory, MarketData data) {
        // The client side gets a new empty 7-slot inventory and a one-value property delegate,
        // while the owner flag and position come from the decoded MarketData, so the same layout
        // branch is chosen as for that flag.
        this(syncId, playerInventory, new class_1277(7), new class_3919(1), data.isOwner(), data.pos());
    }

    // --- KERN CONSTRUCTOR ---
    public MarketScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate, boolean isOwner, class_2338 pos) {
        super(ModScreenHandlers.MARKET_SCREEN_HANDLER, syncId);
        // Checks the inventory holds at least seven stacks before slots 0–6 are bound to it.
        method_17359(inventory, 7);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        this.isOwner = isOwner;
        this.pos = pos;

        // Notifies the inventory that this player opened it.
        inventory.method_5435(playerInventory.field_7546);
        // Registers the delegate so its values, including the price at index 0, are tracked for
        // syncing to the client.
        this.method_17360(propertyDelegate);

        if (isOwner) {
            // SLOT 0: WARE (Links)
            this.method_7621(new class_1735(inventory, 0, STOCK_START_X, STOCK_START_Y));
            // WÄHRUNGEN
            this.method_7621(new class_1735(inventory, 1, STOCK_START_X + 18, STOCK_START_Y));
            this.method_7621(new class_1735(inventory, 2, STOCK_START_X, STOCK_START_Y + 18));
            this.method_7621(new class_1735(inventory, 3, STOCK_START_X + 18, STOCK_START_Y + 18));

            // SLOT 4: PROFIT (Rechts Mitte)
            this.method_7621(new class_1735(inventory, 4, PROFIT_SLOT_X, PROFIT_SLOT_Y));

            // VERSTECKTE SLOTS
            this.method_7621(new class_1735(inventory, 5, -2000, 0));
            this.method_7621(new class_1735(inventory, 6, -2000, 0));
        } else {
            // ZEIGE KEINEN STOCK SLOT im Buy-Mode
            for(int i = 0; i < 5; i++) {
                // Stock, currency and profit slots are kept but pushed off-screen and locked, so
                // buyers can't see, fill or take from them.
                this.method_7621(new class_1735(inventory, i, -2000, 0) {
                    @Override public boolean method_7680(class_1799 stack) { return false; }
                    @Override public boolean method_7674(class_1657 player) { return false; }
                });
            }

            // CUSTOMER BUY SLOT
            this.method_7621(new class_1735(inventory, 5, BUY_INPUT_X, BUY_SLOT_Y));

            // OUTPUT SLOT
            this.method_7621(new class_1735(inventory, 6, BUY_OUTPUT_X, BUY_SLOT_Y) {
                // The output slot refuses stacks placed into it, so a buyer can only take from it.
                @Override public boolean method_7680(class_1799 stack) { return false; }
            });
        }

        // --- SPIELER INVENTAR ---
        for (int m = 0; m < 3; ++m) {
            // Storage slots 9–35 of the player inventory, in three rows of nine; for m = 2 and l =
            // 8 this is index 35 at (39 + 144, 145 + 36) = (183, 181).
            for (int l = 0; l < 9; ++l) {
                this.method_7621(new class_1735(playerInventory, l + m * 9 + 9, INV_X + l * 18, INV_Y + m * 18));
            }
        }
        // Hotbar slots 0–8 go in a fourth row 4 pixels below the grid, at y = 145 + 4 + 54 = 203.
        for (int m = 0; m < 9; ++m) {
            this.method_7621(new class_1735(playerInventory, m, INV_X + m * 18, INV_Y + 4 + 3*18));
        }
    }

    public int getPrice() { return this.propertyDelegate.method_17390(0); }
    public class_2338 getPos() { return pos; }

    @Override public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }
    /**
     * Shift-click moves a stack from market slots to the player inventory, filling from the end,
     * and from the player inventory into market slots 0 to 6, or 5 and 6 for a buyer. Returning
     * empty stops the repeated transfer.
     */
    @Override public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            // A copy taken before moving is returned, so the caller sees what was moved even after
            // originalStack shrinks.
            newStack = originalStack.method_7972();

            // Matches the seven market slots registered first in the constructor.
            int containerSlots = 7;

            if (invSlot < containerSlots) {
                // From a market slot, the stack goes into the player slots starting from the last
                // one and working backwards.
                if (!this.method_7616(originalStack, containerSlots, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // From the player inventory, the owner may fill market slots 0–6 and a buyer only
                // 5–6; the end index is exclusive.
                if (!this.method_7616(originalStack, isOwner ? 0 : 5, containerSlots, false)) {
                    return class_1799.field_8037;
                }
            }

            // If everything was moved, the slot is set empty; otherwise it is marked as changed so
            // the remainder is saved and synced.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return newStack;
    }
}
