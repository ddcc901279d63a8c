/*
 * Runs a shop with a fixed catalogue, where players pay with ROYAL_TOKEN items counted across
 * their whole inventory, and offers a daily reward on a 24-hour cooldown. The static block fills
 * ENTRIES and ENTRY_MAP through register when the class loads. purchase looks up the id, checks
 * the token count, removes tokens slot by slot and runs the entry's purchaseAction to hand over
 * the goods, then plays a sound, spawns particles and sends a message. claimDaily compares the
 * wall-clock time with the last claim kept in RoyalShopState, and records the new time before
 * handing out the reward.
 */
package com.example.feudalrights.shop;

import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RoyalShopManager {

    /**
     * titleKey is a translation key for the tab label, not display text.
     */
    public enum ShopCategory {
        KITS("gui.feudalrights.shop.tab_kits"),
        PERKS("gui.feudalrights.shop.tab_perks");

        private final String titleKey;

        ShopCategory(String titleKey) {
            this.titleKey = titleKey;
        }

        public String getTitleKey() {
            return titleKey;
        }
    }

    /**
     * A shop item entry.
     * purchaseAction is executed server-side when a player buys the item.
     */
    public record ShopEntry(
            String id,
            String nameKey,
            String descKey,
            int costTokens,
            ShopCategory category,
            Supplier<class_1799> iconSupplier,
            Consumer<class_3222> purchaseAction
    ) {}

    /**
     * ENTRIES keeps the registration order for display, and ENTRY_MAP finds an entry by id. If an
     * id were registered twice, it would appear twice in the list while the map kept only the
     * later entry.
     */
    private static final List<ShopEntry> ENTRIES = new ArrayList<>();
    private static final Map<String, ShopEntry> ENTRY_MAP = new HashMap<>();

    /** Daily roll cooldown: 24 hours in milliseconds */
    public static final long DAILY_COOLDOWN_MS = 24L * 60L * 60L * 1000L;

    // ---- Static registry ----
    static {
        // --- Kits ---
        register(new ShopEntry("kit_pioneer",
                "item.feudalrights.kit_pioneer",
                "tooltip.feudalrights.kit.pioneer.desc",
                16, ShopCategory.KITS,
                () -> new class_1799(ModItems.KIT_PIONEER),
                player -> player.method_31548().method_7398(new class_1799(ModItems.KIT_PIONEER))
        ));

        // Kit prices rise in steps of 16 tokens: 16, 32, 48, 64. The icon supplier and the
        // purchase action each build their own new stack.
        register(new ShopEntry("kit_knight",
                "item.feudalrights.kit_knight",
                "tooltip.feudalrights.kit.knight.desc",
                32, ShopCategory.KITS,
                () -> new class_1799(ModItems.KIT_KNIGHT),
                player -> player.method_31548().method_7398(new class_1799(ModItems.KIT_KNIGHT))
        ));

        register(new ShopEntry("kit_lord",
                "item.feudalrights.kit_lord",
                "tooltip.feudalrights.kit.lord.desc",
                48, ShopCategory.KITS,
                () -> new class_1799(ModItems.KIT_LORD),
                player -> player.method_31548().method_7398(new class_1799(ModItems.KIT_LORD))
        ));

        register(new ShopEntry("kit_monarch",
                "item.feudalrights.kit_monarch",
                "tooltip.feudalrights.kit.monarch.desc",
                64, ShopCategory.KITS,
                () -> new class_1799(ModItems.KIT_MONARCH),
                player -> player.method_31548().method_7398(new class_1799(ModItems.KIT_MONARCH))
        ));

        // --- Perks ---

        register(new ShopEntry("charter_protection",
                "item.feudalrights.charter_protection",
                "shop.feudalrights.charter_protection.desc",
                25, ShopCategory.PERKS,
                () -> new class_1799(ModItems.CHARTER_PROTECTION),
                player -> player.method_31548().method_7398(new class_1799(ModItems.CHARTER_PROTECTION))
        ));

        register(new ShopEntry("elixir_metamorphosis",
                "item.feudalrights.metamorphosis_elixir",
                "shop.feudalrights.elixir_metamorphosis.desc",
                20, ShopCategory.PERKS,
                () -> new class_1799(ModItems.METAMORPHOSIS_ELIXIR),
                player -> player.method_31548().method_7398(new class_1799(ModItems.METAMORPHOSIS_ELIXIR))
        ));

        // The icon shows the same count of 3 that the buyer receives.
        register(new ShopEntry("revelation_pack",
                "shop.feudalrights.revelation_pack.title",
                "shop.feudalrights.revelation_pack.desc",
                15, ShopCategory.PERKS,
                () -> new class_1799(ModItems.DIVINE_REVELATION, 3),
                player -> player.method_31548().method_7398(new class_1799(ModItems.DIVINE_REVELATION, 3))
        ));

        register(new ShopEntry("guard_contract",
                "shop.feudalrights.guard_contract.title",
                "shop.feudalrights.guard_contract.desc",
                12, ShopCategory.PERKS,
                () -> new class_1799(ModItems.GUARD_SPAWN_EGG),
                player -> player.method_31548().method_7398(new class_1799(ModItems.GUARD_SPAWN_EGG))
        ));

        register(new ShopEntry("peasant_contract",
                "shop.feudalrights.peasant_contract.title",
                "shop.feudalrights.peasant_contract.desc",
                10, ShopCategory.PERKS,
                () -> new class_1799(ModItems.PEASANT_SPAWN_EGG),
                player -> player.method_31548().method_7398(new class_1799(ModItems.PEASANT_SPAWN_EGG))
        ));

        register(new ShopEntry("treasurer_purse",
                "shop.feudalrights.treasurer_purse.title",
                "shop.feudalrights.treasurer_purse.desc",
                25, ShopCategory.PERKS,
                () -> new class_1799(ModItems.COIN_GOLD, 8),
                player -> player.method_31548().method_7398(new class_1799(ModItems.COIN_GOLD, 8))
        ));

        register(new ShopEntry("smithing_bundle",
                "shop.feudalrights.smithing_bundle.title",
                "shop.feudalrights.smithing_bundle.desc",
                20, ShopCategory.PERKS,
                () -> new class_1799(ModItems.STEEL_PLATE, 8),
                player -> {
                    // The icon shows only the 8 steel plates, but the buyer receives five separate
                    // stacks, each added by its own method_7398 call.
                    player.method_31548().method_7398(new class_1799(ModItems.STEEL_INGOT, 16));
                    player.method_31548().method_7398(new class_1799(ModItems.STEEL_PLATE, 8));
                    player.method_31548().method_7398(new class_1799(ModItems.RUBY, 1));
                    player.method_31548().method_7398(new class_1799(ModItems.SAPPHIRE, 1));
                    player.method_31548().method_7398(new class_1799(ModItems.TOPAZ, 1));
                }
        ));

        register(new ShopEntry("hearth_runes_pack",
                "shop.feudalrights.hearth_runes_pack.title",
                "shop.feudalrights.hearth_runes_pack.desc",
                8, ShopCategory.PERKS,
                () -> new class_1799(ModItems.HEARTH_RUNE, 8),
                player -> player.method_31548().method_7398(new class_1799(ModItems.HEARTH_RUNE, 8))
        ));
    }

    /**
     * Adds the entry to both collections so list order and id lookup stay in sync. It is only
     * called from the static block.
     */
    private static void register(ShopEntry entry) {
        ENTRIES.add(entry);
        ENTRY_MAP.put(entry.id(), entry);
    }

    // ---- Accessors ----

    public static List<ShopEntry> getEntries() {
        // Returns the backing list itself, not a copy.
        return ENTRIES;
    }

    public static List<ShopEntry> getEntriesFor(ShopCategory category) {
        // Builds a new unmodifiable list on each call and keeps registration order within the
        // category.
        return ENTRIES.stream().filter(e -> e.category() == category).toList();
    }

    public static ShopEntry getEntry(String id) {
        // Returns null for an unknown id, and purchase checks for that.
        return ENTRY_MAP.get(id);
    }

    // ---- Token helpers ----

    public static int countTokens(class_1657 player) {
        // Sums the stack counts of ROYAL_TOKEN over every inventory slot, so 20 tokens in one slot
        // and 64 in another count as 84.
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            var stack = player.method_31548().method_5438(i);
            if (stack.method_31574(ModItems.ROYAL_TOKEN)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    public static boolean consumeTokens(class_1657 player, int amount) {
        // The count is checked first, so tokens are never partly removed when the player has too
        // few. Removal then takes from the lowest slots first: with 20 in slot 0 and 64 in slot 5,
        // paying 30 empties slot 0 and leaves 54 in slot 5.
        if (countTokens(player) < amount) return false;
        int remaining = amount;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            var stack = player.method_31548().method_5438(i);
            if (stack.method_31574(ModItems.ROYAL_TOKEN)) {
                int consume = Math.min(remaining, stack.method_7947());
                stack.method_7934(consume);
                remaining -= consume;
                if (remaining <= 0) return true;
            }
        }
        // Reached when no token stack brings remaining to zero, for example an amount of 0 when
        // the player holds no tokens.
        return true;
    }

    public static void giveTokens(class_1657 player, int amount) {
        int remaining = amount;
        while (remaining > 0) {
            // Splits the amount into stacks of at most 64, so 150 tokens arrive as 64, 64 and 22.
            // A non-positive amount gives nothing.
            int batch = Math.min(remaining, 64);
            player.method_31548().method_7398(new class_1799(ModItems.ROYAL_TOKEN, batch));
            remaining -= batch;
        }
    }

    // ---- Daily Roll ----

    public static boolean canClaimDaily(class_3218 world, UUID playerId) {
        // A player who has never claimed reads as 0, so the elapsed time is huge and the first
        // claim is allowed. The check uses the system clock, not game time.
        RoyalShopState state = RoyalShopState.getServerState(world);
        long last = state.getLastDailyClaim(playerId);
        return (System.currentTimeMillis() - last) >= DAILY_COOLDOWN_MS;
    }

    public static long getRemainingDailyCooldownMs(class_3218 world, UUID playerId) {
        RoyalShopState state = RoyalShopState.getServerState(world);
        long last = state.getLastDailyClaim(playerId);
        long elapsed = System.currentTimeMillis() - last;
        // Clamped at zero once the cooldown has passed. A claim made 23 hours ago leaves 3,600,000
        // ms.
        return Math.max(0, DAILY_COOLDOWN_MS - elapsed);
    }

    public static boolean claimDaily(class_3222 player) {
        class_3218 world = player.method_51469();
        if (!canClaimDaily(world, player.method_5667())) {
            long remainingMs = getRemainingDailyCooldownMs(world, player.method_5667());
            // Whole hours, then the leftover minutes: 5,430,000 ms gives 1 hour and 30 minutes (90
            // total minutes mod 60), and seconds are dropped.
            long hours = remainingMs / 3_600_000L;
            long minutes = (remainingMs / 60_000L) % 60L;
            player.method_7353(class_2561.method_43469(
                    "message.feudalrights.shop.daily_cooldown", hours, minutes
            ), true);
            return false;
        }

        RoyalShopState state = RoyalShopState.getServerState(world);
        // The claim time is saved before the rewards are given, and setLastDailyClaim also calls
        // method_80 so it persists.
        state.setLastDailyClaim(player.method_5667(), System.currentTimeMillis());

        // Daily reward: 1 Royal Token + Bread + 5 Silver
        giveTokens(player, 1);
        // Adds 16 of field_8229 and 5 silver coins after the single token.
        player.method_31548().method_7398(new class_1799(class_1802.field_8229, 16));
        player.method_31548().method_7398(new class_1799(ModItems.COIN_SILVER, 5));

        world.method_8396(null, player.method_24515(),
                class_3417.field_15195,
                class_3419.field_15248, 1.0f, 1.0f);
        // Spawns 20 particles one block above the player's position, spread by 0.4 on each axis,
        // with speed 0.05.
        world.method_14199(class_2398.field_11211,
                player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                20, 0.4, 0.4, 0.4, 0.05);

        // Cooldown and error messages pass true as the second argument, while success messages
        // like this one pass false.
        player.method_7353(class_2561.method_43471("message.feudalrights.shop.daily_claimed"), false);
        return true;
    }

    // ---- Purchase logic (server side) ----

    public static boolean purchase(class_3222 player, String entryId) {
        ShopEntry entry = getEntry(entryId);
        // An id missing from ENTRY_MAP is rejected before any tokens are counted.
        if (entry == null) {
            player.method_7353(class_2561.method_43471("message.feudalrights.shop.invalid_item"), true);
            return false;
        }
        if (countTokens(player) < entry.costTokens()) {
            // The message arguments are the price followed by the player's current token count.
            player.method_7353(class_2561.method_43469(
                    "message.feudalrights.shop.not_enough_tokens",
                    entry.costTokens(), countTokens(player)
            ), true);
            return false;
        }
        // Tokens are taken before the goods are handed over, so the purchaseAction runs only after
        // payment succeeds.
        if (!consumeTokens(player, entry.costTokens())) return false;

        entry.purchaseAction().accept(player);

        class_3218 world = player.method_51469();
        world.method_8396(null, player.method_24515(),
                class_3417.field_14709,
                class_3419.field_15248, 0.8f, 1.2f);
        world.method_14199(class_2398.field_11220,
                player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                25, 0.4, 0.4, 0.4, 0.08);

        // The item name is passed as nested translatable text, so it is shown in the client's
        // language.
        player.method_7353(class_2561.method_43469(
                "message.feudalrights.shop.purchased",
                class_2561.method_43471(entry.nameKey())
        ), false);
        return true;
    }
}
