package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;

/**
 * Доступ к клиентским данным об открытых перках.
 */
public class StealthClientHelper {
    /**
     * Matches the perk by exact name against the client's copy of unlocked perks.
     */
    public static boolean hasPerk(String perkName) {
        return FeudalRightsClient.clientUnlockedPerks.contains(perkName);
    }
}
