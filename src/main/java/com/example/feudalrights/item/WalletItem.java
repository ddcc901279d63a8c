/*
 * Defines a single-count wallet whose coin balance is a long stored under "Balance" in the stack's
 * custom data component. Using it on the server with hand field_5808 opens a menu, with this item
 * acting as the factory; the other hand only gets a message. createMenu builds a
 * WalletScreenHandler backed by a read-only property delegate that exposes the balance as four
 * 16-bit parts. The tooltip splits the balance into gold, silver and bronze, with 256 and 16 as
 * the step sizes.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.gui.WalletScreenHandler;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class WalletItem extends class_1792 implements class_3908 {

    public WalletItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            if (hand == class_1268.field_5808) {
                user.method_17355(this);
            } else {
                user.method_7353(class_2561.method_43471("message.feudalrights.wallet.use_right_hand"), true);
            }
        }
        return class_1271.method_22427(user.method_5998(hand));
    }

    // Balance is kept in the stack's custom data component
    public static long getBalance(class_1799 stack) {
        // Returns 0 only when the stack has no custom data component at all; otherwise it reads
        // the Balance long from it.
        class_9279 component = stack.method_57824(class_9334.field_49628);
        return component != null ? component.method_57461().method_10537("Balance") : 0L;
    }

    /**
     * Takes the existing component, or field_49302 when there is none, writes Balance into its
     * compound and sets a new component built from that compound, so any other keys in it are
     * kept.
     */
    public static void setBalance(class_1799 stack, long amount) {
        class_9279 component = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = component.method_57461();
        nbt.method_10544("Balance", amount);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("gui.feudalrights.wallet.title");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // The stack comes from method_6047 when the menu is created, not from the hand that was
        // used; each property read calls getBalance again on that stack.
        class_1799 stack = player.method_6047();
        class_3913 delegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                long bal = getBalance(stack);
                // The long is split into four 16-bit parts because synced properties reach the
                // client as shorts. For example, a balance of 65541 gives index 0 = 5 and index 1 = 1.
                return (int) ((bal >>> (16 * index)) & 0xFFFF);
            }
            @Override
            public void method_17391(int index, int value) {}
            @Override
            public int method_17389() { return 4; }
        };
        return new WalletScreenHandler(syncId, inv, delegate);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        long bal = getBalance(stack);
        // Example: a balance of 300 gives 1 gold (300 / 256), then 44 remains, giving 2 silver (44
        // / 16) and 12 bronze (44 % 16).
        long gold = bal / 256;
        long silver = (bal % 256) / 16;
        long bronze = bal % 16;
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.wallet.balance_label").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.feudalrights.wallet.balance_value", gold, silver, bronze));
    }
}
