package com.example.feudalrights.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * The guide book. The client opens GuideBookScreen from its use-item callback before this item is
 * used; the item itself only takes the use, so the hand swings and nothing else happens.
 */
public class GuideBookItem extends class_1792 {
    public GuideBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * world.field_9236 picks the client or server result; the stack returned is the one in hand,
     * untouched.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Success on the client, consume on the server; the book is never used up.
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
}
