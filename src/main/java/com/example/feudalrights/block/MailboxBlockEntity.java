/*
 * Holds a 27-slot mailbox inventory plus an owner id and owner name, saved by method_11007 and
 * restored by method_11014. interact sorts players into three paths: the first user is registered
 * as owner; the owner, or anyone passing method_5687(2), opens the container screen built by
 * createMenu; anyone else drops the whole held stack into the first empty slot. The inventory
 * overrides work on the same items list the screen shows. Most of them call method_5431 after a
 * change so the new contents are written out.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;

import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class MailboxBlockEntity extends class_2586 implements class_3908, class_1263 {
    /**
     * There are 27 slots, each starting as the empty stack; method_5439 reports this size to the
     * menu.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
    /**
     * A null owner means the mailbox is unclaimed; the next interact call claims it.
     */
    private UUID ownerId = null;
    /**
     * "None" is shown in messages and in the title until an owner registers.
     */
    private String ownerName = "None";

    public MailboxBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.MAILBOX_ENTITY, pos, state);
    }

    public void interact(class_1657 player) {
        // Returns when there is no world or when field_9236 is true, so ownership and items change
        // only on the other side.
        if (field_11863 == null || field_11863.field_9236)
            return;

        if (ownerId == null) {
            // Register player as owner
            ownerId = player.method_5667();
            ownerName = player.method_5477().getString();
            player.method_7353(class_2561.method_43469("message.feudalrights.mailbox.registered", ownerName), true);
            // Marks the entity dirty so that method_11007 writes the new owner.
            method_5431();
        } else if (player.method_5667().equals(ownerId) || player.method_5687(2)) {
            // Owner interaction: Open GUI
            player.method_17355(this);
        } else {
            // Other player: Send item in hand to inbox
            class_1799 handStack = player.method_6047();
            if (!handStack.method_7960()) {
                // Try to insert into first empty slot
                for (int i = 0; i < items.size(); i++) {
                    class_1799 slotStack = items.get(i);
                    if (slotStack.method_7960()) {
                        // The whole held stack is copied in, not split. For example, a held stack
                        // of 40 fills one slot and the hand is set to 0. Only empty slots are
                        // used, so stacks of the same item are never merged, and 27 occupied slots
                        // count as full.
                        items.set(i, handStack.method_7972());
                        handStack.method_7939(0);
                        player.method_7353(class_2561.method_43469("message.feudalrights.mailbox.sent", ownerName), true);
                        method_5431();
                        // Returns after the first insert so only one slot is filled. The full
                        // message below is reached only when no slot was empty.
                        return;
                    }
                }
                player.method_7353(class_2561.method_43471("message.feudalrights.mailbox.full"), true);
            } else {
                // An empty hand gets the instructions instead, sent with false as the last
                // argument, unlike the other messages.
                player.method_7353(class_2561.method_43469("message.feudalrights.mailbox.instructions", ownerName), false);
            }
        }
    }

    // Inventory implementation
    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 item : items) {
            if (!item.method_7960())
                return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // class_1262.method_5430 takes up to amount items from the slot. The entity is marked
        // dirty only if something was actually removed.
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(items, slot);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // The stack is stored before it is trimmed, so if its count exceeds method_5444 the object
        // now in the list is cut down in place.
        items.set(slot, stack);
        if (stack.method_7947() > this.method_5444()) {
            stack.method_7939(this.method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The check of whether the player may still use the inventory is handed to
        // class_1263.method_49105.
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    @Override
    public class_2561 method_5476() {
        // The screen title carries ownerName, so the screen shows whose mailbox it is.
        return class_2561.method_43469("gui.feudalrights.mailbox.title", ownerName);
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        return class_1707.method_19245(syncId, inv, this);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Items are read first. Owner and OwnerName overwrite the fields only when the tags exist,
        // so an unclaimed mailbox keeps null and "None".
        class_1262.method_5429(nbt, items, registryLookup);
        if (nbt.method_10545("Owner")) {
            ownerId = nbt.method_25926("Owner");
        }
        if (nbt.method_10545("OwnerName")) {
            ownerName = nbt.method_10558("OwnerName");
        }
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        // Owner is written only once it is set, while OwnerName is always written, so an unclaimed
        // mailbox reads back as "None".
        if (ownerId != null)
            nbt.method_25927("Owner", ownerId);
        nbt.method_10582("OwnerName", ownerName);
    }
}
