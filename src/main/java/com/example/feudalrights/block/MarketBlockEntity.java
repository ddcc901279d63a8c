/*
 * Runs a coin-operated market stall. The owner stocks slots 0-3, a buyer puts COIN_GOLD in slot 5,
 * and tryBuy moves one product item to slot 6 and the payment into slot 4. The price is a field
 * that the screen handler reaches through propertyDelegate index 0; setPrice changes it within the
 * range 1 to 64. The first player to open the stall, through onInteract, createMenu or
 * getScreenOpeningData, becomes its owner, and isOwner is passed to MarketScreenHandler. Items,
 * price and owner are saved to NBT, and method_38235 and method_16887 provide the packet and tag
 * for client sync.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.MarketScreenHandler;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.ImplementedInventory;

import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class MarketBlockEntity extends class_2586
        implements ExtendedScreenHandlerFactory<MarketScreenHandler.MarketData>, ImplementedInventory {
    // Slots:
    // 0-3: Display Items (Up to 4 types)
    // 4: Coin Storage (Profit)
    // 5: Coin Slot (Input)
    // 6: Product Output
    private final class_2371<class_1799> items = class_2371.method_10213(7, class_1799.field_8037);
    /**
     * The default of 1 matches the lower bound that setPrice enforces.
     */
    private int price = 1;
    private UUID ownerId = null;

    /**
     * Exposes one value to the screen handler: index 0 reads and writes price, other indices read
     * 0, and writes to them are ignored. Writes made here go straight to price, bypassing setPrice
     * and method_5431.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return index == 0 ? price : 0;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0)
                price = value;
        }

        @Override
        public int method_17389() {
            return 1;
        }
    };

    public MarketBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.MARKET_STALL_ENTITY, pos, state);
    }

    public void onInteract(class_1657 player, class_1268 hand) {
        // Returns when field_9236 is true, so ownership is assigned only on the other side.
        if (field_11863.field_9236)
            return;

        // The first player to interact becomes the owner
        if (ownerId == null) {
            ownerId = player.method_5667();
            method_5431();
        }

        // Every player gets the screen whether or not they own the stall; createMenu then tells
        // the handler whether this player is the owner.
        player.method_17355(this);
    }

    /**
     * Makes the same claim as onInteract but without opening a screen. Both screen-opening paths
     * call it, so an unowned stall is claimed by whichever runs first.
     */
    public void checkOwner(class_1657 player) {
        if (ownerId == null) {
            ownerId = player.method_5667();
            method_5431();
        }
    }

    public boolean isOwner(class_1657 player) {
        return ownerId != null && ownerId.equals(player.method_5667());
    }

    public void setPrice(int newPrice) {
        // The price is clamped to 1..64: for example, 0 becomes 1, 100 becomes 64, and 10 stays
        // 10.
        this.price = Math.max(1, Math.min(64, newPrice)); // Max stack price
        method_5431();
    }

    public void tryBuy(class_1657 player) {
        if (field_11863 == null || field_11863.field_9236)
            return;

        // 1. Honor Check
        int honor = 0;
        // If the honor lookup fails, honor stays 0, which falls in neither price band below.
        try {
            honor = SkillManager.getServerState((class_3218) field_11863).getHonor(player.method_5667());
        } catch (Exception e) {
            // Fall back to neutral honor
            System.out.println("SkillManager error: " + e.getMessage());
        }

        int finalPrice = price;
        // Logic: if honor < neg10 (thief), price +50%
        if (honor < -10) {
            // The surcharge is rounded up: a price of 5 gives 7.5 and becomes 8, and a price of 1
            // becomes 2.
            finalPrice = (int) Math.ceil(price * 1.5);
            player.method_7353(class_2561.method_43469("message.feudalrights.market.bad_reputation", finalPrice), true);
        } else if (honor > 20 && price > 1) {
            // The discount applies only when price is above 1, so a price of 1 never drops; a
            // price of 10 becomes 9.
            finalPrice = Math.max(1, price - 1);
            player.method_7353(class_2561.method_43469("message.feudalrights.market.honor_discount", finalPrice), true);
        }

        // 2. Check Payment (Slot 5)
        class_1799 payment = items.get(5);
        // Payment must be COIN_GOLD sitting in slot 5 with at least finalPrice coins.
        if (payment.method_7909() == ModItems.COIN_GOLD
                && payment.method_7947() >= finalPrice) {

            // Find Product (Slots 0-3)
            int productSlot = -1;
            // The first non-empty slot among 0-3 is sold, so stock runs out in slot order.
            for (int i = 0; i < 4; i++) {
                if (!items.get(i).method_7960()) {
                    productSlot = i;
                    break;
                }
            }

            if (productSlot == -1) {
                player.method_7353(class_2561.method_43471("message.feudalrights.market.out_of_stock"), true);
                return;
            }

            // product is the live stack in the display slot, not a copy. The output check below
            // accepts slot 6 when it is empty, or when it holds the same item and components and
            // has room for one more.
            class_1799 product = items.get(productSlot);

            // Check Output Slot space
            if (items.get(6).method_7960() || (class_1799.method_31577(items.get(6), product)
                    && items.get(6).method_7947() < items.get(6).method_7914())) {

                // Deduct Payment
                payment.method_7934(finalPrice);

                // Add to Coin Storage (Slot 4) - Profit
                class_1799 profitSlot = items.get(4);
                // A fresh coin stack of finalPrice is built so it can either fill slot 4 or be
                // dropped into the world.
                class_1799 newCoins = new class_1799(ModItems.COIN_GOLD, finalPrice);
                // Coins merge into slot 4 only if the total stays at 64 or below. For example, 60
                // stored plus 5 paid would make 65, so all 5 coins are dropped instead.
                if (profitSlot.method_7960()) {
                    items.set(4, newCoins);
                } else if (class_1799.method_31577(profitSlot, newCoins)
                        && profitSlot.method_7947() + finalPrice <= 64) {
                    profitSlot.method_7933(finalPrice);
                } else {
                    // Drop in world if full
                    class_1542 itemEntity = new class_1542(field_11863,
                            field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2,
                            field_11867.method_10260() + 0.5, newCoins);
                    // The dropped coins spawn at the centre of the block, 1.2 above its base.
                    field_11863.method_8649(itemEntity);
                }

                // Add Product (Slot 6)
                class_1799 purchasedProduct = product.method_7971(1);
                if (items.get(6).method_7960()) {
                    items.set(6, purchasedProduct);
                } else {
                    // The check above already confirmed that slot 6 holds a matching stack with
                    // room, so growing it by 1 stays consistent.
                    items.get(6).method_7933(1);
                }

                // A display slot that has been emptied is reset to class_1799.field_8037, so later
                // scans see the shared empty stack.
                if (items.get(productSlot).method_7960()) {
                    items.set(productSlot, class_1799.field_8037);
                }

                player.method_7353(class_2561.method_43471("message.feudalrights.market.success"), true);
                // The entity is marked dirty once, after all the slot changes.
                method_5431();
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.market.clear_output"), true);
            }
        } else {
            // The price reported to the buyer is finalPrice, after the honor adjustment.
            player.method_7353(class_2561.method_43469("message.feudalrights.market.insufficient_gold", finalPrice), true);
        }
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("gui.feudalrights.market.title");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        checkOwner(player);
        // isOwner is evaluated after checkOwner, so the first player to open the stall gets the
        // owner view.
        return new MarketScreenHandler(syncId, inv, this, propertyDelegate, isOwner(player), field_11867);
    }

    @Override
    public MarketScreenHandler.MarketData getScreenOpeningData(class_3222 player) {
        checkOwner(player);
        // Does the same claim-then-check for the data sent to the client side.
        return new MarketScreenHandler.MarketData(field_11867, isOwner(player));
    }

    @Override
    public class_2371<class_1799> getItems() {
        // Returns the live storage list itself, not a copy.
        return items;
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        price = nbt.method_10550("Price");
        // Owner is replaced only when the tag is present, so an unclaimed stall keeps null.
        if (nbt.method_10545("Owner"))
            ownerId = nbt.method_25926("Owner");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("Price", price);
        if (ownerId != null)
            nbt.method_25927("Owner", ownerId);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Together with method_16887, this supplies the packet and tag used to sync this entity to
        // clients.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }
}
