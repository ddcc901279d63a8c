/*
 * Shrine container with four regions: one output slot (index 0) backed by the given inventory, one
 * per-handler sacrifice slot (index 1), 27 main inventory slots (2–28) and 9 hotbar slots (29–37).
 * Faith, max faith, level and direction ordinal are exposed through a property wrapper that reads
 * ReligionManager live on the server and the synced copy on the client. Placing an item in the
 * sacrifice slot on the server runs trySacrifice, turning it into faith and possibly estate
 * influence. tryBuyRevelation spends 300 faith to put a revelation in the output slot.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.block.ShrineBlockEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.handler.ReligionHandler;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;
import com.example.feudalrights.religion.ReligionManager;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class ShrineScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 propertyDelegate;
    public final ShrineBlockEntity blockEntity;
    /**
     * Belongs to this handler alone, not to the block. Whatever is left in it goes back to the
     * player on close, so nothing carries over between openings.
     */
    private final class_1263 sacrificeInventory = new class_1277(1);

    public ShrineScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        // Placeholder storage with the server side's sizes (one slot, four values) keeps slot and
        // property indices aligned.
        this(syncId, playerInventory, new class_1277(1), new class_3919(4));
    }

    public ShrineScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate) {
        super(ModScreenHandlers.SHRINE_SCREEN_HANDLER, syncId);
        method_17359(inventory, 1);
        this.inventory = inventory;
        
        // On the server the values are read straight from ReligionManager; the client reads the synced delegate
        this.propertyDelegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                if (playerInventory.field_7546.method_37908().field_9236) return delegate.method_17390(index);
                // This cast holds because the check above leaves only the server side here.
                class_3222 player = (class_3222) playerInventory.field_7546;
                ReligionManager rm = ReligionManager.getServerState(player.method_51469());
                switch (index) {
                    case 0: return rm.getFaith(player.method_5667());
                    case 1: return rm.getMaxFaith();
                    case 2: return rm.getLevel(player.method_5667());
                    // Direction is sent as its ordinal, which the screen maps back to labels by
                    // number.
                    case 3: return rm.getDirection(player.method_5667()).ordinal();
                    default: return 0;
                }
            }
            @Override
            public void method_17391(int index, int value) { delegate.method_17391(index, value); }
            @Override
            public int method_17389() { return 4; }
        };

        // The client-built handler passes a plain inventory, so blockEntity is null there.
        if (inventory instanceof ShrineBlockEntity) {
            this.blockEntity = (ShrineBlockEntity) inventory;
        } else {
            this.blockEntity = null;
        }
        
        method_17360(propertyDelegate);

        // Output slot, index 0: method_7680 returns false so players can take revelations but
        // never insert items.
        this.method_7621(new class_1735(inventory, 0, 112, 35) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; }
        });

        // Sacrifice slot, index 1. Setting a non-empty stack on the server starts trySacrifice at
        // once.
        this.method_7621(new class_1735(sacrificeInventory, 0, 48, 35) {
            @Override
            public void method_53512(class_1799 stack) {
                super.method_53512(stack);
                if (!playerInventory.field_7546.method_37908().field_9236 && !stack.method_7960()) {
                    trySacrifice(playerInventory.field_7546, stack);
                }
            }
        });

        // Adding these after the two shrine slots fixes indices 2–28 and 29–37, which method_7601
        // hard-codes.
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
    }

    /**
     * What is left in the sacrifice slot goes back to the player when the screen closes.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Only the server returns the leftover stack, taking it out of the slot before giving it
        // to the player.
        if (!player.method_37908().field_9236) player.method_31548().method_7398(sacrificeInventory.method_5441(0));
    }

    private void trySacrifice(class_1657 player, class_1799 stack) {
        class_3222 serverPlayer = (class_3222) player;
        class_3218 world = serverPlayer.method_51469();
        ReligionManager rm = ReligionManager.getServerState(world);
        ReligionManager.ReligionDirection dir = rm.getDirection(player.method_5667());
        
        // With no direction the item stays in the slot until taken out or returned on close.
        if (dir == ReligionManager.ReligionDirection.NONE) return;

        int itemValue = ReligionHandler.getSacrificeValue(dir, stack.method_7909());
        if (itemValue > 0) {
            int count = stack.method_7947();
            // The whole stack is consumed at once: value 5 × 16 items = 80 faith.
            int totalGain = itemValue * count;
            rm.addFaith(player.method_5667(), totalGain);
            
            // Handle Estate Influence
            EstateManager em = EstateManager.getServerState(world);
            Estate estate = em.getEstateByOwner(player.method_5667());
            // When the player owns no estate, the estate at their position is credited instead.
            if (estate == null) estate = em.getEstateAt(player.method_24515());
            
            if (estate != null) {
                // Influence gain is 1/25 of the faith gained, at least 1
                int infGain = Math.max(1, totalGain / 25);
                // With 80 faith the estate gains 80 / 25 = 3 influence. addInfluence reports
                // whether the estate reached a new era, and that result triggers a broadcast to
                // all players.
                boolean advanced = estate.addInfluence(infGain);
                if (advanced) {
                    world.method_8503().method_3760().method_43514(class_2561.method_43469("message.feudalrights.estate.era_reached", estate.getName(), estate.getEra().getDisplayName()), false);
                }
                em.method_80();
            }
            
            // Clearing through the inventory, not the slot, keeps the slot override from running
            // again.
            sacrificeInventory.method_5447(0, class_1799.field_8037);
            world.method_14199(class_2398.field_22246, player.method_23317(), player.method_23318() + 1, player.method_23321(), 15, 0.2, 0.2, 0.2, 0.05);
            world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(), class_3419.field_15245, 1.0f, 1.2f);
            player.method_7353(class_2561.method_43469("message.feudalrights.shrine.sacrifice_accepted", totalGain), true);
        } else {
            // A copy of the rejected stack goes to the player before the slot is emptied.
            player.method_31548().method_7398(stack.method_7972());
            sacrificeInventory.method_5447(0, class_1799.field_8037);
            player.method_7353(class_2561.method_43471("message.feudalrights.shrine.invalid_sacrifice"), true);
        }
    }

    /**
     * On the client these return synced values; on the server they query ReligionManager directly.
     */
    public int getFaith() { return this.propertyDelegate.method_17390(0); }
    public int getMaxFaith() { return this.propertyDelegate.method_17390(1); }
    public int getLevel() { return this.propertyDelegate.method_17390(2); }
    public int getDirection() { return this.propertyDelegate.method_17390(3); }

    public void tryBuyRevelation(class_1657 player) {
        if (player instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) player;
            class_3218 world = serverPlayer.method_51469();
            ReligionManager rm = ReligionManager.getServerState(world);
            int cost = 300;
            // Faith is deducted only when consumeFaith reports success, and the failure message
            // shows the same cost.
            if (rm.consumeFaith(player.method_5667(), cost)) {
                class_1799 revelation = new class_1799(ModItems.DIVINE_REVELATION, 1);
                // Placement order: an empty output slot gets a new stack, a revelation stack under
                // 64 grows by one, and anything else (another item or a full 64) sends the
                // revelation to the player's inventory.
                if (this.inventory.method_5438(0).method_7960()) {
                    this.inventory.method_5447(0, revelation);
                } else if (this.inventory.method_5438(0).method_31574(ModItems.DIVINE_REVELATION) && inventory.method_5438(0).method_7947() < 64) {
                    this.inventory.method_5438(0).method_7933(1);
                } else {
                    player.method_31548().method_7398(revelation);
                }
                world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15245, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43471("message.feudalrights.shrine.revelation_success"), true);
            } else {
                player.method_7353(class_2561.method_43469("message.feudalrights.shrine.revelation_failed", cost), true);
            }
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Shrine slots 0 and 1 empty into player slots 2–37, filled from the end first.
            if (invSlot < 2) {
                if (!this.method_7616(originalStack, 2, this.field_7761.size(), true)) return class_1799.field_8037;
            } else {
                // Quick move to the sacrifice slot if it's a sacrifice
                if (!player.method_37908().field_9236) {
                    ReligionManager rm = ReligionManager.getServerState((class_3218)player.method_37908());
                    ReligionManager.ReligionDirection dir = rm.getDirection(player.method_5667());
                    int sacrificeVal = ReligionHandler.getSacrificeValue(dir, originalStack.method_7909());
                    if (sacrificeVal > 0) {
                        // Merging into slot 1 places the stack there, and that slot's override
                        // runs trySacrifice right away.
                        if (this.method_7616(originalStack, 1, 2, false)) {
                            slot.method_53512(class_1799.field_8037);
                            return class_1799.field_8037;
                        }
                    }
                }

                // Main inventory moves to the hotbar and the hotbar moves back to the main
                // inventory.
                if (invSlot >= 2 && invSlot < 29) {
                    if (!this.method_7616(originalStack, 29, 38, false)) return class_1799.field_8037;
                } else if (invSlot >= 29 && invSlot < 38) {
                    if (!this.method_7616(originalStack, 2, 29, false)) return class_1799.field_8037;
                }
            }
            // An emptied source slot is cleared; a partly moved one is only marked changed.
            if (originalStack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }

    private void addPlayerInventory(class_1661 playerInventory) {
        for (int i = 0; i < 3; ++i) {
            // Player inventory indices 9–35, positioned to match the screen's drawn grid.
            for (int l = 0; l < 9; ++l) this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        // Hotbar indices 0–8 sit on the row at y 142, as drawn by the screen.
        for (int i = 0; i < 9; ++i) this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
    }
}
