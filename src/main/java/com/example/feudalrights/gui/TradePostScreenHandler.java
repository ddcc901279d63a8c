/*
 * Holds the trade post's container state: a 4-slot block inventory with one input and three
 * take-only vault slots, plus the player's 36 slots and five synced integers read through the
 * getters. The client constructor creates a fresh 4-slot inventory and a 5-value property set,
 * taking only the position from the payload. Slot order (0 input, 1..3 vault, 4..39 player) is
 * what the shift-click logic relies on.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class TradePostScreenHandler extends class_1703 {
    
    private final class_1263 inventory;
    private final class_2338 pos;
    private final class_3913 propertyDelegate;

    // Размеры окна
    private static final int WIDTH      = 190;
    private static final int INV_X      = 14;
    private static final int INV_Y      = 138;

    // Клиентский конструктор
    public TradePostScreenHandler(int syncId, class_1661 playerInventory,
                                   ModNetworking.TradePostPayload payload) {
        // Only the position comes from the payload; item and property values start empty and
        // arrive through the sync the main constructor registers.
        this(syncId, playerInventory, new class_1277(4),
             payload.pos(), new class_3919(5));
    }

    // Основной конструктор
    public TradePostScreenHandler(int syncId, class_1661 playerInventory,
                                   class_1263 inventory, class_2338 pos, class_3913 propertyDelegate) {
        super(ModScreenHandlers.TRADE_POST_HANDLER, syncId);
        // These size checks require at least the 4 slots and 5 properties that the rest of this
        // class indexes into.
        method_17359(inventory, 4);
        method_17361(propertyDelegate, 5);

        this.inventory       = inventory;
        this.pos             = pos;
        this.propertyDelegate = propertyDelegate;

        inventory.method_5435(playerInventory.field_7546);
        method_17360(propertyDelegate);

        // ── Слот ввода (x=26, y=46) ─────────────────────────────────
        this.method_7621(new class_1735(inventory, 0, 26, 46) {
            // The input slot accepts only one item type; shift-click in method_7601 applies the
            // same test before moving a stack.
            @Override
            public boolean method_7680(class_1799 stack) {
                // Принимаем только один вид предметов
                return stack.method_31574(class_1802.field_8695);
            }
        });

        // ── Слоты хранилища (только результаты) ────────────────────
        for (int i = 0; i < 3; i++) {
            // Vault slots use inventory indices 1..3 and sit 20 pixels apart, matching the frames
            // TradePostScreen draws.
            final int slotIdx = i + 1;
            this.method_7621(new class_1735(inventory, slotIdx, 114 + i * 20, 46) {
                // Предметы можно только забрать, положить нельзя
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false; 
                }
            });
        }

        // ── Инвентарь игрока ────────────────────────────────────────
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player indices 9..35 fill the three main rows and 0..8 fill the hotbar, so
                // handler slots 4..30 are the main inventory and 31..39 the hotbar.
                this.method_7621(new class_1735(playerInventory,
                        col + row * 9 + 9,
                        INV_X + col * 18,
                        INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, INV_X + col * 18, INV_Y + 58));
        }
    }

    // ── Геттеры ──────────────────────────────────────────

    public class_2338 getPos()       { return pos; }
    /**
     * Property indices are 0 for the level and 1 for the caravan flag, where only the value 1
     * counts as active; indices 2 to 4 are read as plain integers.
     */
    public int getLevel()          { return propertyDelegate.method_17390(0); }
    public boolean hasActiveCaravan() { return propertyDelegate.method_17390(1) == 1; }
    public int getTotalCompleted() { return propertyDelegate.method_17390(2); }
    public int getNearestDist()    { return propertyDelegate.method_17390(3); }
    public int getDestType()       { return propertyDelegate.method_17390(4); }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    /**
     * Shift-клик: перемещение между слотами.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);

        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // Indices below 4 are trade post slots; their stacks move into the player range, from
            // 4 to the end, filling from the last slot backward.
            if (invSlot < 4) {
                // Из слотов трейдпоста в инвентарь игрока
                if (!this.method_7616(originalStack, 4, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Из инвентаря в слот ввода
                if (!originalStack.method_31574(class_1802.field_8695)) {
                    return class_1799.field_8037;
                }
                // Player stacks can go only into slot 0; a stack of any other item, or one that
                // does not fit, returns empty so nothing moves.
                if (!this.method_7616(originalStack, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            }

            // An emptied source slot is cleared and any other source slot is marked changed; the
            // copy taken before the move is then returned.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return newStack;
    }
}
