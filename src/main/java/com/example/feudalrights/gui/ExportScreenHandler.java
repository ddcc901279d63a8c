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

/**
 * Menu for the export table: slot 0 sells, slot 1 holds bought goods, then 27 main inventory and 9
 * hotbar slots. Positions follow the 320x312 layout drawn by GlobalMarketScreen.
 */
public class ExportScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_2338 pos;

    // Slots sit one pixel inside the 18 px boxes the screen draws at x + 79 and x + 223, y + 184.
    private static final int SELL_X = 80;
    private static final int BUY_X = 224;
    private static final int TRADE_Y = 185;
    private static final int INV_X = 80;
    private static final int INV_Y = 225;

    public ExportScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        // Client side constructor: a blank two-slot inventory filled by the normal menu sync.
        this(syncId, playerInventory, new class_1277(2), pos);
    }

    public ExportScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.EXPORT_SCREEN_HANDLER, syncId);
        // Checked against 2, the number of table slots added below.
        method_17359(inventory, 2);
        this.inventory = inventory;
        this.pos = pos;
        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, 0, SELL_X, TRADE_Y));
        // Bought goods can only be taken out.
        this.method_7621(new class_1735(inventory, 1, BUY_X, TRADE_Y) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
        });

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9 to 35 form the grid; row 2, column 8 gives 8 + 18 + 9
                // = 35.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
            }
        }
        // Hotbar 58 px below the grid top: three rows of 18 plus a 4 px gap.
        for (int col = 0; col < 9; ++col) {
            // The hotbar uses indices 0 to 8.
            this.method_7621(new class_1735(playerInventory, col, INV_X + col * 18, INV_Y + 58));
        }
    }

    public class_2338 getPos() { return pos; }

    @Override public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }

    /**
     * Shift-click moves table slots into the player inventory, filling from the end, and player
     * stacks into the sell slot only.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Menu slots 0 and 1 are the table and 2 onward the player; from the table, goods go
            // to any player slot, tried from the end.
            if (invSlot < 2) {
                // An empty return when nothing moved ends the shift-click.
                if (!this.method_7616(originalStack, 2, this.field_7761.size(), true)) return class_1799.field_8037;
            } else if (!this.method_7616(originalStack, 0, 1, false)) {
                // Player stacks go only to the sell slot; the buy slot is never a target.
                return class_1799.field_8037;
            }
            // A drained slot gets the empty stack; a partly moved one is only marked changed.
            if (originalStack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return newStack;
    }
}
