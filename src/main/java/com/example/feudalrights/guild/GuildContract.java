/*
 * Holds one guild contract: requirements and rewards fixed at construction, plus completion and
 * pending-delivery state that changes later, all saved to an NBT compound by writeNbt and rebuilt
 * by fromNbt. The Type decides what must be handed in: getRequiredItemStack asks for a single
 * class_1802.field_8575 for BOUNTY and for targetCount of targetItem otherwise. The constructor
 * replaces null names and items with defaults, while the UUID fields may stay null and are written
 * only when present. fromNbt goes through the same constructor and then replays the mutable state
 * through the setters.
 */
package com.example.feudalrights.guild;

import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class GuildContract {

    /** Тип контракта — определяет требуемые условия выполнения */
    public enum Type {
        /** Охота за игроком */
        BOUNTY("Охота за головами"),
        /** Добыча руды — сдача добытых предметов */
        MINING("Добыча руды"),
        /** Охота на мобов — сдача трофеев */
        HUNTING("Охота на монстров");

        /**
         * Only a label: writeNbt stores name(), so changing labels keeps saved contracts loadable,
         * but renaming a constant makes fromNbt fall back to MINING.
         */
        public final String displayName;
        Type(String n) { this.displayName = n; }
    }

    private final int id;
    private final Type type;
    private final UUID creatorId;
    private final String creatorName;
    private final String title;
    private final String description;

    // --- ТРЕБОВАНИЯ ---

    /** Целевой предмет (AIR, если не задан) */
    private final class_1792 targetItem;
    /** Нужное количество */
    private final int targetCount;
    /** Целевой игрок для BOUNTY (null если не задан) */
    private final UUID targetPlayerId;
    private final String targetPlayerName;

    // --- НАГРАДЫ ---
    private final class_1792 rewardItem;
    private final int rewardCount;
    private final int guildXp;

    // --- СОСТОЯНИЕ ВЫПОЛНЕНИЯ ---
    private boolean completed = false;
    /**
     * These three change only together, through setCompleted, and nothing in this class clears
     * them again.
     */
    private UUID completedBy = null;
    private String completedByName = "";
    /** Set while the mined goods wait for an offline creator who had no free mailbox slot. */
    private boolean awaitingDelivery = false;

    public GuildContract(int id, Type type, UUID creatorId, String creatorName,
                         String title, String description,
                         class_1792 targetItem, int targetCount,
                         UUID targetPlayerId, String targetPlayerName,
                         class_1792 rewardItem, int rewardCount, int guildXp) {
        this.id            = id;
        this.type          = type;
        this.creatorId     = creatorId;
        // A null creator name becomes the fixed guild label and a null target player name becomes
        // "", so these strings are never null once constructed.
        this.creatorName   = creatorName != null ? creatorName : "Гильдия";
        this.title         = title;
        this.description   = description;
        // Null items fall back to class_1802.field_8162, so writeNbt and the stack getters always
        // receive an item.
        this.targetItem    = targetItem != null ? targetItem : class_1802.field_8162;
        // Counts and guildXp are kept as given, with no range check; the stack getters pass them
        // straight to the stack constructor.
        this.targetCount   = targetCount;
        this.targetPlayerId   = targetPlayerId;
        this.targetPlayerName = targetPlayerName != null ? targetPlayerName : "";
        this.rewardItem    = rewardItem != null ? rewardItem : class_1802.field_8162;
        this.rewardCount   = rewardCount;
        this.guildXp       = guildXp;
    }

    // --- GETTERS ---
    public int getId()                 { return id; }
    public Type getType()              { return type; }
    public UUID getCreatorId()         { return creatorId; }
    public String getCreatorName()     { return creatorName; }
    public String getTitle()           { return title; }
    public String getDescription()     { return description; }
    public class_1792 getTargetItem()  { return targetItem; }
    public int getTargetCount()        { return targetCount; }
    public UUID getTargetPlayerId()    { return targetPlayerId; }
    public String getTargetPlayerName(){ return targetPlayerName; }
    public class_1792 getRewardItem()  { return rewardItem; }
    public int getRewardCount()        { return rewardCount; }
    public int getGuildXp()            { return guildXp; }

    public boolean isCompleted()       { return completed; }
    public UUID getCompletedBy()       { return completedBy; }
    public String getCompletedByName() { return completedByName; }
    public boolean isAwaitingDelivery() { return awaitingDelivery; }
    public void setAwaitingDelivery(boolean awaiting) { this.awaitingDelivery = awaiting; }

    /**
     * One-way: it overwrites any earlier completer, and a null name is stored as "".
     */
    public void setCompleted(UUID by, String byName) {
        this.completed     = true;
        this.completedBy   = by;
        this.completedByName = byName != null ? byName : "";
    }

    /**
     * Сколько предметов фактически нужно сдать.
     * Для BOUNTY — всегда 1 предмет-доказательство.
     */
    public class_1799 getRequiredItemStack() {
        // BOUNTY ignores targetItem and targetCount and always requires one proof item.
        if (type == Type.BOUNTY) return new class_1799(class_1802.field_8575, 1);
        // For example, a MINING contract with targetCount 64 yields a 64-item stack of targetItem;
        // HUNTING takes the same path.
        return new class_1799(targetItem, targetCount);
    }

    public class_1799 getRewardItemStack() {
        return new class_1799(rewardItem, rewardCount);
    }

    // --- NBT ---
    public class_2487 writeNbt() {
        class_2487 tag = new class_2487();
        tag.method_10569("Id", id);
        tag.method_10582("Type", type.name());
        // fromNbt checks for each UUID key with method_10545 and restores null when it is absent,
        // so optional UUIDs survive a save and load.
        if (creatorId != null) tag.method_25927("CreatorId", creatorId);
        tag.method_10582("CreatorName", creatorName);
        tag.method_10582("Title", title);
        tag.method_10582("Description", description);
        // Items are stored as registry id strings from class_7923.field_41178 and resolved the
        // same way in fromNbt.
        tag.method_10582("TargetItem", class_7923.field_41178.method_10221(targetItem).toString());
        tag.method_10569("TargetCount", targetCount);
        if (targetPlayerId != null) tag.method_25927("TargetPlayerId", targetPlayerId);
        tag.method_10582("TargetPlayerName", targetPlayerName);
        tag.method_10582("RewardItem", class_7923.field_41178.method_10221(rewardItem).toString());
        tag.method_10569("RewardCount", rewardCount);
        tag.method_10569("GuildXp", guildXp);
        tag.method_10556("Completed", completed);
        if (completedBy != null) tag.method_25927("CompletedBy", completedBy);
        tag.method_10582("CompletedByName", completedByName);
        tag.method_10556("AwaitingDelivery", awaitingDelivery);
        return tag;
    }

    public static GuildContract fromNbt(class_2487 tag) {
        int id = tag.method_10550("Id");
        GuildContract.Type type;
        // A missing or unknown name makes valueOf throw, and the catch loads the contract as
        // MINING instead of failing.
        try { type = GuildContract.Type.valueOf(tag.method_10558("Type")); }
        catch (Exception e) { type = GuildContract.Type.MINING; }

        UUID creatorId       = tag.method_10545("CreatorId") ? tag.method_25926("CreatorId") : null;
        String creatorName   = tag.method_10558("CreatorName");
        String title        = tag.method_10558("Title");
        String desc         = tag.method_10558("Description");

        class_1792 targetItem = class_7923.field_41178.method_10223(class_2960.method_12829(tag.method_10558("TargetItem")));
        int targetCount = tag.method_10550("TargetCount");
        UUID targetPlayerId   = tag.method_10545("TargetPlayerId") ? tag.method_25926("TargetPlayerId") : null;
        String targetPlayerName = tag.method_10558("TargetPlayerName");

        class_1792 rewardItem = class_7923.field_41178.method_10223(class_2960.method_12829(tag.method_10558("RewardItem")));
        int rewardCount = tag.method_10550("RewardCount");
        int guildXp     = tag.method_10550("GuildXp");

        GuildContract c = new GuildContract(id, type, creatorId, creatorName, title, desc,
                targetItem, targetCount, targetPlayerId, targetPlayerName, rewardItem, rewardCount, guildXp);
        // Completion is replayed only when the flag is set, so an open contract keeps completedBy
        // null and completedByName "".
        if (tag.method_10577("Completed")) {
            UUID completedBy = tag.method_10545("CompletedBy") ? tag.method_25926("CompletedBy") : null;
            c.setCompleted(completedBy, tag.method_10558("CompletedByName"));
        }
        // Restored whether or not the contract is completed.
        c.setAwaitingDelivery(tag.method_10577("AwaitingDelivery"));
        return c;
    }
}
