/*
 * Backs the estate menu: four estate slots, the player's 36 inventory slots and 20 integers read
 * from a property delegate. Estate slot availability follows the public activeTab field: tab 1
 * enables the three treasury slots, tab 0 the banner slot. The getters decode the integers by
 * fixed index into counts, flags and a FeudalTitle, and method_7601 moves stacks between the
 * estate and player ranges. The short constructor chains to the full one with an empty 4-slot
 * inventory and a 20-value delegate.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.estate.FeudalTitle;
import com.example.feudalrights.registry.ModItems;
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

public class EstateScreenHandler extends class_1703 {

    private final class_1263 inventory;
    private final class_3913 propertyDelegate;
    private final class_2338 pos;
    /**
     * The slot overrides read this on every check, so changing it takes effect without rebuilding
     * slots; values other than 0 and 1 disable all four estate slots.
     */
    public int activeTab = 0;

    // --- LAYOUT ---
    public static final int WINDOW_WIDTH = 230;
    public static final int WINDOW_HEIGHT = 285;

    /**
     * The BG pair is one pixel up and left of the first player slot; slots are 18 apart, so the
     * last column sits at 35 + 8 * 18 = 179.
     */
    public static final int INV_X_BG = 34;
    public static final int INV_Y_BG = 191;
    public static final int INV_X_SLOT = 35;
    public static final int INV_Y_SLOT = 192;

    // Slot Positions (Treasury Tab)
    private static final int SLOT_TAX_X = 41;
    private static final int SLOT_FOOD_X = 101;
    private static final int SLOT_MATERIALS_X = 161;
    private static final int SLOT_Y = 55;

    // Standard Banner Slot Position (Management Tab)
    private static final int SLOT_BANNER_X = 106; // Center
    private static final int SLOT_BANNER_Y = 118;

    public EstateScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        // Sizes match what the rest of the class uses: 4 estate slots and delegate indices 0 to
        // 19.
        this(syncId, playerInventory, new class_1277(4), new class_3919(20), pos);
    }

    public EstateScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate, class_2338 pos) {
        super(ModScreenHandlers.ESTATE_SCREEN_HANDLER, syncId);
        method_17359(inventory, 4); // Total 4 slots

        this.inventory = inventory;
        this.pos = pos;
        this.propertyDelegate = propertyDelegate;
        // The getters read from this registered delegate.
        this.method_17360(propertyDelegate);

        inventory.method_5435(playerInventory.field_7546);

        // --- SLOT 0: TAX VAULT (Coins) ---
        this.method_7621(new class_1735(inventory, 0, SLOT_TAX_X, SLOT_Y) {
            @Override
            public boolean method_7682() { return activeTab == 1; } // Only enabled in Treasury Tab

            // Only the three coin items may be placed here; slots 1 and 2 take any stack.
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() == ModItems.COIN_BRONZE || stack.method_7909() == ModItems.COIN_SILVER || stack.method_7909() == ModItems.COIN_GOLD;
            }
        });

        // Slots 1 & 2: Only enabled in Treasury Tab
        this.method_7621(new class_1735(inventory, 1, SLOT_FOOD_X, SLOT_Y) {
            @Override
            public boolean method_7682() { return activeTab == 1; }
        });

        this.method_7621(new class_1735(inventory, 2, SLOT_MATERIALS_X, SLOT_Y) {
            @Override
            public boolean method_7682() { return activeTab == 1; }
        });

        // --- SLOT 3: BANNER SLOT (Standard Vanilla Slot) ---
        // Only enabled in Management Tab (Tab 0)
        this.method_7621(new class_1735(inventory, 3, SLOT_BANNER_X, SLOT_BANNER_Y) {
            @Override
            public int method_7675() { return 1; } // Max 1 item

            @Override
            public boolean method_7682() { return activeTab == 0; } // Only enabled in Management Tab
        });

        // Player Inventory (Main)
        for (int m = 0; m < 3; ++m) {
            for (int l = 0; l < 9; ++l) {
                // Row m, column l maps to container index l + m * 9 + 9, giving 9 to 35 as menu
                // slots 4 to 30; the hotbar then becomes menu slots 31 to 39.
                this.method_7621(new class_1735(playerInventory, l + m * 9 + 9, INV_X_SLOT + l * 18, INV_Y_SLOT + m * 18));
            }
        }

        // Player Hotbar
        for (int m = 0; m < 9; ++m) {
            // Hotbar sits 58 below the first row: three 18-pixel rows plus a 4-pixel gap.
            this.method_7621(new class_1735(playerInventory, m, INV_X_SLOT + m * 18, INV_Y_SLOT + 58));
        }
    }

    // --- Getters ---
    public int getProtectionTime() { return propertyDelegate.method_17390(0); }
    /**
     * Each getter reads one fixed index; flags are true only when the value is exactly 1.
     */
    public int getEstateLevel() { return propertyDelegate.method_17390(1); }
    public int getPopulation() { return propertyDelegate.method_17390(2); }
    public int getStability() { return propertyDelegate.method_17390(3); }
    public int getInfluence() { return propertyDelegate.method_17390(4); }
    public int getStoredGold() { return propertyDelegate.method_17390(5); }
    public int getStoredFood() { return propertyDelegate.method_17390(6); }
    public int getStoredMaterials() { return propertyDelegate.method_17390(7); }
    public int getEraOrdinal() { return propertyDelegate.method_17390(8); }
    public int getRevelations() { return propertyDelegate.method_17390(9); }

    public int getTributeRate() { return propertyDelegate.method_17390(10); }
    public int getLoyalty() { return propertyDelegate.method_17390(11); }
    public int getVassalCount() { return propertyDelegate.method_17390(12); }
    public int getPendingTribute() { return propertyDelegate.method_17390(13); }
    public boolean hasLiege() { return propertyDelegate.method_17390(14) == 1; }
    public FeudalTitle getFeudalTitle() {
        // Out-of-range ordinals, e.g. -1 or values.length, fall back to KNIGHT rather than
        // throwing.
        int ord = propertyDelegate.method_17390(15);
        FeudalTitle[] values = FeudalTitle.values();
        if (ord >= 0 && ord < values.length) return values[ord];
        return FeudalTitle.KNIGHT;
    }
    public boolean isProtected() { return propertyDelegate.method_17390(16) == 1; }
    public boolean isUnderSiege() { return propertyDelegate.method_17390(17) == 1; }
    public boolean isTournamentActive() { return propertyDelegate.method_17390(18) == 1; }
    public boolean isOwnerFallen() { return propertyDelegate.method_17390(19) == 1; }

    public class_2338 getPos() { return pos; }
    @Override public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // Returns empty when nothing could move, otherwise a copy of the stack as it was before
        // moving.
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // Slots 0-3 are Estate, 4+ are Player
            if (invSlot < 4) {
                // Upper bounds are exclusive: estate stacks try player slots 4 to 39 with true,
                // player stacks try estate slots 0 to 3 with false.
                if (!this.method_7616(originalStack, 4, 40, true)) return class_1799.field_8037;
            } else {
                if (!this.method_7616(originalStack, 0, 4, false)) return class_1799.field_8037;
            }

            // A fully moved stack clears the slot; otherwise the remainder stays and method_7668
            // is called.
            if (originalStack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return newStack;
    }
}
