package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Slot container for the wallet. It holds only the player's inventory, plus four synced 16-bit parts
 * that carry the balance.
 */
public class WalletScreenHandler extends class_1703 {
    private final class_3913 propertyDelegate;

    // Константы для позиционирования слотов
    private static final int WINDOW_W = 230;
    private static final int SLOT_X_START = 34;
    private static final int INV_Y_START = 130;
    private static final int HOTBAR_Y_START = 188;

    public WalletScreenHandler(int syncId, class_1661 playerInventory) {
        // Client-side constructor. It starts with four zeroed properties that the server fills
        // through synchronisation.
        this(syncId, playerInventory, new class_3919(4));
    }

    public WalletScreenHandler(int syncId, class_1661 playerInventory, class_3913 delegate) {
        super(ModScreenHandlers.WALLET_SCREEN_HANDLER, syncId);
        this.propertyDelegate = delegate;
        // Registers the delegate so all four properties are synced to the client, where getBalance
        // reads them.
        this.method_17360(delegate);

        // Слоты инвентаря игрока
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Indices 9 to 35 are the main inventory. The hotbar (indices 0 to 8) is added
                // after it, so it takes container slots 27 to 35.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, SLOT_X_START + col * 18, INV_Y_START + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, SLOT_X_START + col * 18, HOTBAR_Y_START));
        }
    }

    // The balance arrives as four 16-bit properties, lowest part first
    public long getBalance() {
        long balance = 0;
        // Each part is read as unsigned, since the client receives it as a short. Example: a
        // part of -1 with the others 0 gives 65535.
        for (int i = 0; i < 4; i++) balance |= (this.propertyDelegate.method_17390(i) & 0xFFFFL) << (16 * i);
        return balance;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // Shift-click always returns the empty stack, so quick-moving items in this screen does
        // nothing.
        return class_1799.field_8037;
    }
}
