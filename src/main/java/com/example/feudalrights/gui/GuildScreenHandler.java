/*
 * Holds the server/client slot layout for the guild window. It has a one-slot donation inventory
 * followed by the player's 27 main slots and 9 hotbar slots, placed at the same positions the
 * screen paints. The client-side constructor builds a fresh one-slot inventory. getPos returns the
 * block position the screen sends with a donation. GuildScreen writes activeTab, and it decides
 * whether the donation slot is enabled. Menu slot order is 0 for the donation slot, 1..27 for the
 * main inventory and 28..36 for the hotbar.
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

public class GuildScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_2338 pos;

    public static final int WINDOW_WIDTH = 260;
    public static final int WINDOW_HEIGHT = 240;

    // Pozycja slotów
    public static final int DONATE_SLOT_X = 180;
    public static final int DONATE_SLOT_Y = 82;

    public static final int INV_X = 49;
    public static final int INV_Y = 150;

    /**
     * While this is not 0, the donation slot reports itself disabled.
     */
    public int activeTab = 0;

    public GuildScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        this(syncId, playerInventory, new class_1277(1), pos);
    }

    public GuildScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.GUILD_SCREEN_HANDLER, syncId);
        // Checks that the supplied inventory has at least one slot before slot 0 is used.
        method_17359(inventory, 1);
        this.inventory = inventory;
        this.pos = pos;
        inventory.method_5435(playerInventory.field_7546);

        // Slot wkładania darowizny
        this.method_7621(new class_1735(inventory, 0, DONATE_SLOT_X, DONATE_SLOT_Y) {
            @Override
            public boolean method_7682() {
                return activeTab == 0; // Aktywny tylko w zakładce przeglądu
            }
        });

        // Ekwipunek gracza
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Player inventory indices 9..35 form the three main rows, 18 pixels apart.
                this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, INV_X + l * 18, INV_Y + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            // Player indices 0..8 are the hotbar, 58 pixels below the top row.
            this.method_7621(new class_1735(playerInventory, i, INV_X + i * 18, INV_Y + 58));
        }
    }

    public class_2338 getPos() {
        return this.pos;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Shift-clicking the donation slot moves its stack into player slots 1..end, filling
            // from the end first. A player slot moves its stack into slot 0 only. If nothing
            // moves, an empty stack is returned, which ends the quick-move.
            if (invSlot < 1) {
                if (!this.method_7616(originalStack, 1, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 0, 1, false)) {
                return class_1799.field_8037;
            }
            // When the stack is used up, the slot is set to empty. Otherwise it is only marked
            // changed.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return newStack;
    }
}
