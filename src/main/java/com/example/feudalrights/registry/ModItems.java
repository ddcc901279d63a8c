/*
 * Builds every item object for the feudalrights namespace, stores each one in a public static
 * field, and hands most of them to creative tabs through Fabric's ItemGroupEvents. Callers invoke
 * registerModItems. It first assigns the fields one by one through the private register helper,
 * which places each object in the registry class_7923.field_41178 under "feudalrights:<name>". It
 * then attaches five listeners that read those same fields back when their tab collects entries.
 * Until registerModItems has run, every field below is null. Other code should read a field only
 * after that call.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.item.AmuletItem;
import com.example.feudalrights.item.BandageItem;
import com.example.feudalrights.item.BountyScrollItem;
import com.example.feudalrights.item.CharterOfProtectionItem;
import com.example.feudalrights.item.CrownItem;
import com.example.feudalrights.item.CustomGeoArmorItem;
import com.example.feudalrights.item.DaggerItem;
import com.example.feudalrights.item.DivineRevelationItem;
import com.example.feudalrights.item.ExpScrollItem;
import com.example.feudalrights.item.FeudalMaceItem;
import com.example.feudalrights.item.FeudalShieldItem;
import com.example.feudalrights.item.FeudalSwordItem;
import com.example.feudalrights.item.GermesBootsItem;
import com.example.feudalrights.item.GrimoireItem;
import com.example.feudalrights.item.GuideBookItem;
import com.example.feudalrights.item.HearthRuneItem;
import com.example.feudalrights.item.LanceItem;
import com.example.feudalrights.item.LockpickItem;
import com.example.feudalrights.item.MetamorphosisElixirItem;
import com.example.feudalrights.item.ModArmorMaterials;
import com.example.feudalrights.item.PolearmItem;
import com.example.feudalrights.item.RoyalTokenItem;
import com.example.feudalrights.item.ShacklesItem;
import com.example.feudalrights.item.SoulCandyItem;
import com.example.feudalrights.item.SoulScytheItem;
import com.example.feudalrights.item.SpellScrollItem;
import com.example.feudalrights.item.StarterKitItem;
import com.example.feudalrights.item.TongsItem;
import com.example.feudalrights.item.TwoHandedWeaponItem;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.item.WandItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Each class_1792 field is assigned exactly once, inside registerModItems, and is otherwise null.
 * The fields cannot be final because they are filled by a method rather than by initializers.
 * Since they are public and non-final, any class can also overwrite one. A field that is
 * overwritten later no longer matches the object registered under its name.
 */
public class ModItems {
    // Armor
    public static class_1792 STORM_LORD_HELMET, STORM_LORD_CHESTPLATE, STORM_LORD_LEGGINGS, STORM_LORD_BOOTS;
    /**
     * Every armor set keeps the same helmet, chestplate, leggings, boots order. In
     * registerModItems these receive class_1738.class_8051.field_41934, field_41935, field_41936
     * and field_41937 in that order. Swapping one of those constants gives the piece a different
     * slot value without changing its field or registry name.
     */
    public static class_1792 ABYSSAL_WARLORD_HELMET, ABYSSAL_WARLORD_CHESTPLATE, ABYSSAL_WARLORD_LEGGINGS, ABYSSAL_WARLORD_BOOTS;
    /**
     * This set is built with class_1814.field_8903. Storm Lord, Abyssal Warlord and Dragonite pass
     * field_8904 instead.
     */
    public static class_1792 BEAST_TRACKER_HELMET, BEAST_TRACKER_CHESTPLATE, BEAST_TRACKER_LEGGINGS, BEAST_TRACKER_BOOTS;
    public static class_1792 DRAGONITE_HELMET, DRAGONITE_CHESTPLATE, DRAGONITE_LEGGINGS, DRAGONITE_BOOTS;
    /**
     * The Enclosed Steel and Heavy Steel sets both use ModArmorMaterials.HEAVY_STEEL. They differ
     * only in registry names and in the last constructor string, "enclosed_steel_armor" versus
     * "heavy_steel_armor".
     */
    public static class_1792 ENCLOSED_STEEL_HELMET, ENCLOSED_STEEL_CHESTPLATE, ENCLOSED_STEEL_LEGGINGS, ENCLOSED_STEEL_BOOTS;
    public static class_1792 HEAVY_STEEL_HELMET, HEAVY_STEEL_CHESTPLATE, HEAVY_STEEL_LEGGINGS, HEAVY_STEEL_BOOTS;
    public static class_1792 MERCENARY_LEATHER_HELMET, MERCENARY_LEATHER_CHESTPLATE, MERCENARY_LEATHER_LEGGINGS, MERCENARY_LEATHER_BOOTS;
    public static class_1792 SWASHBUCKLER_HELMET, SWASHBUCKLER_CHESTPLATE, SWASHBUCKLER_LEGGINGS, SWASHBUCKLER_BOOTS;

    // Swords
    public static class_1792 SWORD_ARMING;
    /**
     * Both are FeudalSwordItem instances; the rapier gets SwordSubtype.RAPIER and the scimitar
     * SwordSubtype.SCIMITAR.
     */
    public static class_1792 SWORD_RAPIER, SWORD_SCIMITAR;
    /**
     * MEDIEVAL_SWORD and STEEL_SWORD use SwordSubtype.STANDARD. SWORD_FALCHION reuses
     * SwordSubtype.SCIMITAR, so any code that checks the subtype treats the falchion like the
     * scimitar.
     */
    public static class_1792 MEDIEVAL_SWORD, SWORD_FALCHION, STEEL_SWORD;

    // Great Swords
    public static class_1792 GREATSWORD_GOTHIC, GREATSWORD_ZWEIHANDER, GREATSWORD_PALADIN, GREATSWORD_CLAYMORE;

    // Axes
    public static class_1792 MEDIEVAL_BATTLEAXE, AXE_DANE, AXE_EXECUTIONER, AXE_POLEAXE;
    /**
     * The halberd is declared under the Axes heading but is constructed as a PolearmItem with
     * PolearmSubtype.HALBERD.
     */
    public static class_1792 WEAPON_HALBERD;
    /**
     * The boar spear is likewise a PolearmItem, here with PolearmSubtype.SPEAR.
     */
    public static class_1792 SPEAR_BOAR;

    // Daggers
    public static class_1792 MEDIEVAL_DAGGER, DAGGER_ASSASSIN, DAGGER_RONDEL, DAGGER_STILETTO, DAGGER_KATAR;

    // Maces
    public static class_1792 MACE_PERNACH, MEDIEVAL_MACE, MACE_CLUB, MACE_MORNINGSTAR, MACE_WARHAMMER;
    /**
     * The francisca is declared among the maces but built directly from class_1743, not from
     * FeudalMaceItem or TwoHandedWeaponItem.
     */
    public static class_1792 AXE_FRANCISCA;
    /**
     * The javelin is the third PolearmItem, using PolearmSubtype.JAVELIN.
     */
    public static class_1792 SPEAR_JAVELIN;

    // Sieges
    public static class_1792 SIEGE_HAMMER;

    // Wand & Scythe & Lance
    public static class_1792 MAGIC_WAND;
    /**
     * Both have dedicated classes, SoulScytheItem and LanceItem, and both settings chains call
     * method_7889(1).
     */
    public static class_1792 SOUL_SCYTHE, LANCE;

    // Shields
    public static class_1792 SHIELD_BUCKLER, SHIELD_HEATER, SHIELD_VIKING, SHIELD_PAVESE, WEAPON_KITE_SHIELD;

    // Forge materials
    public static class_1792 HOT_BLADE, HOT_GREATBLADE, HOT_DAGGER_BLADE, HOT_AXE_HEAD, HOT_MACE_HEAD, HOT_SPEAR_HEAD, HOT_SHIELD_UMBO;
    /**
     * These handle and grip parts are plain class_1792 objects built from default class_1793
     * settings, with no chained calls.
     */
    public static class_1792 SWORD_HANDLE, TWO_HANDED_HANDLE, DAGGER_HANDLE, LONG_POLE_SHAFT, SHIELD_GRIP;
    /**
     * The fittings are plain class_1792 objects with default settings, so nothing in their own
     * types distinguishes one fitting from another.
     */
    public static class_1792 SWORD_HILT, BASKET_HILT, CURVED_GUARD, RONDEL_DISCS, KATAR_FRAME, PARRYING_HOOKS;
    /**
     * The pommels follow the same pattern: plain class_1792 objects with default settings.
     */
    public static class_1792 SWORD_POMMEL, SPIKED_POMMEL, RING_POMMEL;
    /**
     * The hammer is a plain class_1792 whose settings call method_7889(1). SIEGE_HAMMER is also
     * plain but calls method_7895(50) instead.
     */
    public static class_1792 BLACKSMITH_HAMMER;
    /**
     * TONGS is the only forge tool with its own class, TongsItem.
     */
    public static class_1792 TONGS;
    /**
     * IRON_BLOOM is a plain item with default settings. It is listed in the field_41062 tab next
     * to STEEL_INGOT.
     */
    public static class_1792 IRON_BLOOM;

    // Blueprints
    public static class_1792 BLUEPRINT_SWORD, BLUEPRINT_GREATSWORD, BLUEPRINT_DAGGER, BLUEPRINT_MACE;
    /**
     * BLUEPRINT_AXE and BLUEPRINT_POLEARM, like BLUEPRINT_GREATSWORD, pass class_1814.field_8907
     * to method_7894. BLUEPRINT_SHIELD keeps default settings.
     */
    public static class_1792 BLUEPRINT_AXE, BLUEPRINT_POLEARM, BLUEPRINT_SHIELD;
    /**
     * The four armor blueprints all use default settings.
     */
    public static class_1792 BLUEPRINT_HELMET, BLUEPRINT_CHESTPLATE, BLUEPRINT_LEGGINGS, BLUEPRINT_BOOTS;

    // Crafting materials
    public static class_1792 STEEL_INGOT;
    /**
     * The cannonball's settings call method_7889(16). It is placed in the combat tab (field_40202)
     * rather than with the raw materials.
     */
    public static class_1792 CANNONBALL;
    /**
     * The three coins are identical plain items that differ only in their registry names.
     */
    public static class_1792 COIN_BRONZE, COIN_SILVER, COIN_GOLD;
    /**
     * SoulCandyItem is the only item here whose settings receive a class_4174 value, through
     * method_19265.
     */
    public static class_1792 SOUL_CANDY;
    /**
     * ROYAL_TOKEN is the only item whose settings call method_7889(64). It also passes
     * class_1814.field_8907.
     */
    public static class_1792 ROYAL_TOKEN;

    // Gems / mob drops
    public static class_1792 AMETHYST, RUBY, SAPPHIRE, TOPAZ;
    /**
     * SHARD_SOUL and ICE_BONE use class_1814.field_8903, while LIVE_ROCK uses field_8907.
     */
    public static class_1792 SHARD_SOUL, LIVE_ROCK, ICE_BONE;
    /**
     * DRAGON_SCALES, DRAGON_TOOTH and MINOTAURS_HORN pass field_8907. TROLL_FANG and MINOTAUR_HIDE
     * keep default settings.
     */
    public static class_1792 DRAGON_SCALES, DRAGON_TOOTH, TROLL_FANG, MINOTAURS_HORN, MINOTAUR_HIDE;

    // Accessories
    public static class_1792 STEEL_HELMET, STEEL_CHESTPLATE, STEEL_LEGGINGS, STEEL_BOOTS;
    /**
     * CROWN uses its own CrownItem type with class_1740.field_7895. CROWN_LICH is a plain
     * class_1738 with class_1740.field_21977 and class_1814.field_8904. Both pass the helmet-slot
     * constant field_41934.
     */
    public static class_1792 CROWN, CROWN_LICH;
    /**
     * AmuletItem receives class_1740.field_7895 and settings, but no class_8051 slot constant.
     */
    public static class_1792 AMULET_GREED;
    /**
     * The field is named BOOTS_HERMES but holds a GermesBootsItem. Like the amulet, it is built
     * from class_1740.field_7895 without a slot constant.
     */
    public static class_1792 BOOTS_HERMES;

    // Utilities
    public static class_1792 GRIMOIRE;
    /**
     * The shackles use default settings and are listed in the combat tab rather than the
     * field_41060 tab.
     */
    public static class_1792 SHACKLES;
    /**
     * The bandage also uses default settings and is placed in the combat tab.
     */
    public static class_1792 BANDAGE;
    /**
     * The lockpick's settings call method_7889(16).
     */
    public static class_1792 LOCKPICK;
    /**
     * The bounty scroll's settings call method_7889(1).
     */
    public static class_1792 BOUNTY_SCROLL;
    /**
     * EXP_SCROLL uses default settings, unlike SPELL_SCROLL, which calls method_7889(16).
     */
    public static class_1792 EXP_SCROLL;
    /**
     * SPELL_SCROLL is built with method_7889(16), like LOCKPICK and HEARTH_RUNE.
     */
    public static class_1792 SPELL_SCROLL;
    /**
     * The guide book's settings call method_7889(1).
     */
    public static class_1792 GUIDE_BOOK;
    /**
     * The wallet's settings call method_7889(1).
     */
    public static class_1792 WALLET;
    /**
     * The hearth rune's settings call method_7889(16).
     */
    public static class_1792 HEARTH_RUNE;
    // Divine powers
    public static class_1792 DIVINE_REVELATION;
    /**
     * The elixir passes class_1814.field_8904 but does not call method_7889, unlike
     * DIVINE_REVELATION, which calls method_7889(1).
     */
    public static class_1792 METAMORPHOSIS_ELIXIR;
    // Spawn Eggs
    public static class_1792 PEASANT_SPAWN_EGG, GUARD_SPAWN_EGG, RAM_SPAWN_EGG, CANNON_SPAWN_EGG, TREBUCHET_SPAWN_EGG, JACK_SPAWN_EGG;
    // Starter Kits
    public static class_1792 KIT_PIONEER, KIT_KNIGHT, KIT_LORD, KIT_MONARCH;
    // Charter of Protection
    public static class_1792 CHARTER_PROTECTION;

    /**
     * These armor crafting parts are declared and registered last. The field_41062 tab lists them
     * between the coins and the hot blades.
     */
    public static class_1792 LEATHER_STRAP, DARK_PLATE;
    /**
     * All four are plain items with default settings.
     */
    public static class_1792 LINEN_CLOTH, STEEL_PLATE, CHAIN_LINK, CHAINMAIL_MESH;
    /**
     * HOT_ARMOR_PLATE follows the other hot parts by calling method_7889(1).
     */
    public static class_1792 HOT_ARMOR_PLATE;

    /**
     * Assigns every field in the order written and then registers the five tab listeners. An
     * exception from any register call stops the method, leaving the later fields null and no
     * listeners registered. The method assumes it runs once: a second call would build new
     * objects, try to register every name again, and add a second copy of each listener.
     */
    public static void registerModItems() {
        // ── Swords: Arming, Rapier, Scimitar ──
        SWORD_ARMING = register("sword_arming", new FeudalSwordItem(class_1834.field_8923,
                new class_1792.class_1793()
                        .method_7895(500)
                        .method_57348(class_1829.method_57394(class_1834.field_8923, 5, -2.4f)),
                FeudalSwordItem.SwordSubtype.STANDARD));
        // The rapier follows the arming-sword pattern. The constructor and class_1829.method_57394
        // receive the same class_1834.field_8923, and method_57394 takes the pair 4 and -2.0f.
        // That pair is passed to method_57348, while method_7895 gets 450. If the constructor's
        // class_1834 value is changed, the one inside method_57394 must be changed too, or the two
        // will disagree.
        SWORD_RAPIER = register("sword_rapier", new FeudalSwordItem(class_1834.field_8923,
                new class_1792.class_1793()
                        .method_7895(450)
                        .method_57348(class_1829.method_57394(class_1834.field_8923, 4, -2.0f)),
                FeudalSwordItem.SwordSubtype.RAPIER));
        // The scimitar uses 6 and -2.3f, method_7895(550), and SwordSubtype.SCIMITAR.
        SWORD_SCIMITAR = register("sword_scimitar", new FeudalSwordItem(class_1834.field_8923,
                new class_1792.class_1793()
                        .method_7895(550)
                        .method_57348(class_1829.method_57394(class_1834.field_8923, 6, -2.3f)),
                FeudalSwordItem.SwordSubtype.SCIMITAR));
        // The medieval sword matches SWORD_ARMING in subtype, method_7895(500) and -2.4f. The only
        // difference is the integer, 6 instead of 5.
        MEDIEVAL_SWORD = register("medieval_sword", new FeudalSwordItem(class_1834.field_8923,
                new class_1792.class_1793()
                        .method_7895(500)
                        .method_57348(class_1829.method_57394(class_1834.field_8923, 6, -2.4f)),
                FeudalSwordItem.SwordSubtype.STANDARD));
        // The falchion uses 7 and -2.6f with method_7895(600): the largest integer and most
        // negative float among these swords.
        SWORD_FALCHION = register("sword_falchion", new FeudalSwordItem(class_1834.field_8923,
                new class_1792.class_1793()
                        .method_7895(600)
                        .method_57348(class_1829.method_57394(class_1834.field_8923, 7, -2.6f)),
                FeudalSwordItem.SwordSubtype.SCIMITAR));
        // The only sword built on class_1834.field_8930, which is used in both the constructor and
        // method_57394. Its method_7895(950) is the highest among the swords.
        STEEL_SWORD = register("steel_sword", new FeudalSwordItem(class_1834.field_8930,
                new class_1792.class_1793()
                        .method_7895(950)
                        .method_57348(class_1829.method_57394(class_1834.field_8930, 6, -2.4f)),
                FeudalSwordItem.SwordSubtype.STANDARD));

        // ── Great Swords (two-handed) ──
        GREATSWORD_GOTHIC = register("greatsword_gothic", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1000),
                TwoHandedWeaponItem.TwoHandedSubtype.GREATSWORD, 9, -3.0f));
        // For two-handed weapons the integer and float pair goes straight into the
        // TwoHandedWeaponItem constructor, and no method_57348 call appears in the settings. The
        // zweihander uses 11, -3.2f and method_7895(1300), the largest values of the four
        // greatswords.
        GREATSWORD_ZWEIHANDER = register("greatsword_zweihander", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1300),
                TwoHandedWeaponItem.TwoHandedSubtype.GREATSWORD, 11, -3.2f));
        // The paladin greatsword uses 10 and -3.0f with method_7895(1200).
        GREATSWORD_PALADIN = register("greatsword_paladin", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1200),
                TwoHandedWeaponItem.TwoHandedSubtype.GREATSWORD, 10, -3.0f));
        // The claymore uses 10 and -3.1f with method_7895(1100).
        GREATSWORD_CLAYMORE = register("greatsword_claymore", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1100),
                TwoHandedWeaponItem.TwoHandedSubtype.GREATSWORD, 10, -3.1f));

        // ── Two-Handed Axes ──
        MEDIEVAL_BATTLEAXE = register("medieval_battleaxe", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1150),
                TwoHandedWeaponItem.TwoHandedSubtype.BATTLEAXE, 11, -3.2f));
        // The Dane axe uses 9, -3.0f and method_7895(950), the lowest values among the BATTLEAXE
        // entries.
        AXE_DANE = register("axe_dane", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(950),
                TwoHandedWeaponItem.TwoHandedSubtype.BATTLEAXE, 9, -3.0f));
        // The executioner axe uses 12, -3.3f and method_7895(1400). No weapon in this file passes
        // a larger integer or a larger method_7895 value.
        AXE_EXECUTIONER = register("axe_executioner", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1400),
                TwoHandedWeaponItem.TwoHandedSubtype.BATTLEAXE, 12, -3.3f));
        // The poleaxe is a BATTLEAXE subtype of TwoHandedWeaponItem, not a PolearmItem, even
        // though its name suggests a polearm.
        AXE_POLEAXE = register("axe_poleaxe", new TwoHandedWeaponItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1100),
                TwoHandedWeaponItem.TwoHandedSubtype.BATTLEAXE, 10, -3.1f));

        // ── Polearms ──
        WEAPON_HALBERD = register("weapon_halberd", new PolearmItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(1100),
                PolearmItem.PolearmSubtype.HALBERD, 10, -3.0f));
        // PolearmItem takes the same argument layout as TwoHandedWeaponItem: material, settings,
        // subtype, integer and float. Here those are 8 and -2.7f.
        SPEAR_BOAR = register("spear_boar", new PolearmItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(900),
                PolearmItem.PolearmSubtype.SPEAR, 8, -2.7f));

        // ── Daggers ──
        MEDIEVAL_DAGGER = register("medieval_dagger", new DaggerItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(400), 3, -1.3f));
        // DaggerItem receives its integer and float after the settings, with no subtype argument.
        // Across the five daggers the floats range from -1.1f to -1.4f.
        DAGGER_ASSASSIN = register("dagger_assassin", new DaggerItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(500), 4, -1.2f));
        // The rondel dagger uses 3 and -1.4f with method_7895(450).
        DAGGER_RONDEL = register("dagger_rondel", new DaggerItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(450), 3, -1.4f));
        // The stiletto uses 3 and -1.1f with method_7895(380), the lowest method_7895 among the
        // daggers.
        DAGGER_STILETTO = register("dagger_stiletto", new DaggerItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(380), 3, -1.1f));
        // The katar uses 4 and -1.2f with method_7895(550).
        DAGGER_KATAR = register("dagger_katar", new DaggerItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(550), 4, -1.2f));

        // ── Maces ──
        MACE_PERNACH = register("mace_pernach", new FeudalMaceItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(750), 7, -2.8f));
        // The medieval mace differs from MACE_PERNACH only in method_7895, 700 instead of 750.
        MEDIEVAL_MACE = register("medieval_mace", new FeudalMaceItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(700), 7, -2.8f));
        // The club is the only mace built on class_1834.field_8922, and its method_7895(250) is
        // the lowest of the maces.
        MACE_CLUB = register("mace_club", new FeudalMaceItem(class_1834.field_8922,
                new class_1792.class_1793().method_7895(250), 6, -2.9f));
        // The morningstar uses 8 and -2.9f with method_7895(850).
        MACE_MORNINGSTAR = register("mace_morningstar", new FeudalMaceItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(850), 8, -2.9f));
        // The warhammer uses 8 and -2.8f with method_7895(900).
        MACE_WARHAMMER = register("mace_warhammer", new FeudalMaceItem(class_1834.field_8923,
                new class_1792.class_1793().method_7895(900), 8, -2.8f));

        // The francisca's pair goes through class_1743.method_57346 as 7.0f and -2.7f, so the
        // first value here is a float rather than an int. Its settings do not call method_7895.
        AXE_FRANCISCA = register("axe_francisca", new class_1743(class_1834.field_8923,
                new class_1792.class_1793().method_57348(class_1743.method_57346(class_1834.field_8923, 7.0f, -2.7f))));
        // The javelin's settings do not call method_7895 or method_7889. Its pair is 5 and -2.2f.
        SPEAR_JAVELIN = register("spear_javelin", new PolearmItem(class_1834.field_8923,
                new class_1792.class_1793(), PolearmItem.PolearmSubtype.JAVELIN, 5, -2.2f));

        // The siege hammer is a plain class_1792 whose only setting is method_7895(50). It appears
        // in the field_41060 tab rather than the combat tab.
        SIEGE_HAMMER = register("siege_hammer", new class_1792(
                new class_1792.class_1793().method_7895(50)));

        // ── Magic Wand + Soul Scythe + Lance ──
        MAGIC_WAND = register("magic_wand", new WandItem(
                new class_1792.class_1793().method_7889(1).method_7895(550)));
        // Each of these three dedicated classes takes only the settings. All three call
        // method_7889(1) before method_7895.
        SOUL_SCYTHE = register("soul_scythe", new SoulScytheItem(
                new class_1792.class_1793().method_7889(1).method_7895(750)));
        // The lance uses method_7895(450).
        LANCE = register("lance", new LanceItem(
                new class_1792.class_1793().method_7889(1).method_7895(450)));

        // ── Shields ──
        SHIELD_BUCKLER = register("shield_buckler", new FeudalShieldItem(
                FeudalShieldItem.ShieldType.BUCKLER, new class_1792.class_1793().method_7895(250)));
        // FeudalShieldItem takes the ShieldType first and the settings second, the reverse of the
        // weapon constructors above.
        SHIELD_HEATER = register("shield_heater", new FeudalShieldItem(
                FeudalShieldItem.ShieldType.HEATER, new class_1792.class_1793().method_7895(450)));
        // The Viking shield uses method_7895(400).
        SHIELD_VIKING = register("shield_viking", new FeudalShieldItem(
                FeudalShieldItem.ShieldType.VIKING, new class_1792.class_1793().method_7895(400)));
        // The pavese uses method_7895(700), the largest value among the five shields.
        SHIELD_PAVESE = register("shield_pavese", new FeudalShieldItem(
                FeudalShieldItem.ShieldType.PAVESE, new class_1792.class_1793().method_7895(700)));
        // The kite shield is named with a WEAPON_ prefix but is built like the other shields. Its
        // method_7895 is 550.
        WEAPON_KITE_SHIELD = register("weapon_kite_shield", new FeudalShieldItem(
                FeudalShieldItem.ShieldType.KITE, new class_1792.class_1793().method_7895(550)));

        // ── Forge Materials ──
        HOT_BLADE = register("hot_blade", new class_1792(new class_1792.class_1793().method_7889(1)));
        // All seven hot parts are plain items whose settings call method_7889(1).
        HOT_GREATBLADE = register("hot_greatblade", new class_1792(new class_1792.class_1793().method_7889(1)));
        HOT_DAGGER_BLADE = register("hot_dagger_blade", new class_1792(new class_1792.class_1793().method_7889(1)));
        HOT_AXE_HEAD = register("hot_axe_head", new class_1792(new class_1792.class_1793().method_7889(1)));
        HOT_MACE_HEAD = register("hot_mace_head", new class_1792(new class_1792.class_1793().method_7889(1)));
        HOT_SPEAR_HEAD = register("hot_spear_head", new class_1792(new class_1792.class_1793().method_7889(1)));
        HOT_SHIELD_UMBO = register("hot_shield_umbo", new class_1792(new class_1792.class_1793().method_7889(1)));
        // Handles keep default settings, unlike the hot parts, which call method_7889(1).
        SWORD_HANDLE = register("sword_handle", new class_1792(new class_1792.class_1793()));
        TWO_HANDED_HANDLE = register("two_handed_handle", new class_1792(new class_1792.class_1793()));
        DAGGER_HANDLE = register("dagger_handle", new class_1792(new class_1792.class_1793()));
        LONG_POLE_SHAFT = register("long_pole_shaft", new class_1792(new class_1792.class_1793()));
        SHIELD_GRIP = register("shield_grip", new class_1792(new class_1792.class_1793()));

        // ── Fittings ──
        SWORD_HILT = register("sword_hilt", new class_1792(new class_1792.class_1793()));
        // The fittings from here to RING_POMMEL are all plain items with default settings.
        BASKET_HILT = register("basket_hilt", new class_1792(new class_1792.class_1793()));
        CURVED_GUARD = register("curved_guard", new class_1792(new class_1792.class_1793()));
        RONDEL_DISCS = register("rondel_discs", new class_1792(new class_1792.class_1793()));
        KATAR_FRAME = register("katar_frame", new class_1792(new class_1792.class_1793()));
        PARRYING_HOOKS = register("parrying_hooks", new class_1792(new class_1792.class_1793()));
        SWORD_POMMEL = register("sword_pommel", new class_1792(new class_1792.class_1793()));
        SPIKED_POMMEL = register("spiked_pommel", new class_1792(new class_1792.class_1793()));
        RING_POMMEL = register("ring_pommel", new class_1792(new class_1792.class_1793()));
        // The hammer's settings call method_7889(1), the same as the hot parts.
        BLACKSMITH_HAMMER = register("blacksmith_hammer", new class_1792(
                new class_1792.class_1793().method_7889(1)));
        // TongsItem receives default settings.
        TONGS = register("tongs", new TongsItem(new class_1792.class_1793()));
        // The iron bloom is a plain item with default settings.
        IRON_BLOOM = register("iron_bloom", new class_1792(new class_1792.class_1793()));

        // ── Blueprints ──
        BLUEPRINT_SWORD = register("blueprint_sword", new class_1792(new class_1792.class_1793()));
        // Only the greatsword, axe and polearm blueprints pass class_1814.field_8907.
        BLUEPRINT_GREATSWORD = register("blueprint_greatsword", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        BLUEPRINT_DAGGER = register("blueprint_dagger", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_MACE = register("blueprint_mace", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_AXE = register("blueprint_axe", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        BLUEPRINT_POLEARM = register("blueprint_polearm", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        BLUEPRINT_SHIELD = register("blueprint_shield", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_HELMET = register("blueprint_helmet", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_CHESTPLATE = register("blueprint_chestplate", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_LEGGINGS = register("blueprint_leggings", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_BOOTS = register("blueprint_boots", new class_1792(new class_1792.class_1793()));

        // ── Raw Materials ──
        STEEL_INGOT = register("steel_ingot", new class_1792(new class_1792.class_1793()));
        // The cannonball is built with method_7889(16), like LOCKPICK, SPELL_SCROLL, HEARTH_RUNE
        // and CHARTER_PROTECTION.
        CANNONBALL = register("cannonball", new class_1792(new class_1792.class_1793().method_7889(16)));
        COIN_BRONZE = register("coin_bronze", new class_1792(new class_1792.class_1793()));
        COIN_SILVER = register("coin_silver", new class_1792(new class_1792.class_1793()));
        COIN_GOLD = register("coin_gold", new class_1792(new class_1792.class_1793()));
        // The class_4175 builder is chained with method_19238(2), method_19240() and
        // method_19242(). Its result is passed to method_19265 on the item settings.
        SOUL_CANDY = register("soul_candy", new SoulCandyItem(
                new class_1792.class_1793().method_19265(new class_4174.class_4175()
                        .method_19238(2).method_19240().method_19242())));
        // RoyalTokenItem is the only one given method_7889(64).
        ROYAL_TOKEN = register("royal_token", new RoyalTokenItem(
                new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907)));
        // Gems and mob drops
        AMETHYST = register("amethyst", new class_1792(new class_1792.class_1793()));
        // The four gems are identical plain items.
        RUBY = register("ruby", new class_1792(new class_1792.class_1793()));
        SAPPHIRE = register("sapphire", new class_1792(new class_1792.class_1793()));
        TOPAZ = register("topaz", new class_1792(new class_1792.class_1793()));
        // This is the first of the mob drops that set a class_1814 value.
        SHARD_SOUL = register("shard_soul", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903)));
        LIVE_ROCK = register("live_rock", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        ICE_BONE = register("ice_bone", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903)));
        DRAGON_SCALES = register("dragon_scales", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        DRAGON_TOOTH = register("dragon_tooth", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        TROLL_FANG = register("troll_fang", new class_1792(new class_1792.class_1793()));
        MINOTAURS_HORN = register("minotaurs_horn", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        MINOTAUR_HIDE = register("minotaur_hide", new class_1792(new class_1792.class_1793()));

        // ── Accessories ──
        CROWN = register("crown", new CrownItem(
                class_1740.field_7895, class_1738.class_8051.field_41934, new class_1792.class_1793()));
        // CROWN_LICH is a plain class_1738, so it has none of CrownItem's behavior despite sharing
        // the helmet slot.
        CROWN_LICH = register("crown_lich", new class_1738(
                class_1740.field_21977, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));
        // The amulet's settings call method_7889(1).
        AMULET_GREED = register("amulet_greed", new AmuletItem(
                class_1740.field_7895, new class_1792.class_1793().method_7889(1)));
        // The boots' settings call method_7889(1).
        BOOTS_HERMES = register("boots_hermes", new GermesBootsItem(
                class_1740.field_7895, new class_1792.class_1793().method_7889(1)));

        // ── Steel Armor ──
        STEEL_HELMET = register("steel_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.STEEL, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1), "steel_armor"));
        // CustomGeoArmorItem takes the material, the slot constant, settings and a string. All
        // four steel pieces pass "steel_armor". Every set in this method passes a single string
        // for all four of its pieces.
        STEEL_CHESTPLATE = register("steel_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.STEEL, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1), "steel_armor"));
        STEEL_LEGGINGS = register("steel_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.STEEL, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1), "steel_armor"));
        STEEL_BOOTS = register("steel_boots", new CustomGeoArmorItem(
                ModArmorMaterials.STEEL, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1), "steel_armor"));

        // ── Epic armor sets ──
        STORM_LORD_HELMET = register("storm_lord_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.STORM_LORD, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "storm_lord_armor"));
        // The Storm Lord pieces each pass method_7889(1) and class_1814.field_8904.
        STORM_LORD_CHESTPLATE = register("storm_lord_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.STORM_LORD, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "storm_lord_armor"));
        STORM_LORD_LEGGINGS = register("storm_lord_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.STORM_LORD, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "storm_lord_armor"));
        STORM_LORD_BOOTS = register("storm_lord_boots", new CustomGeoArmorItem(
                ModArmorMaterials.STORM_LORD, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "storm_lord_armor"));

        // Abyssal Warlord follows the Storm Lord pattern with its own material and
        // "abyssal_warlord_armor".
        ABYSSAL_WARLORD_HELMET = register("abyssal_warlord_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.ABYSSAL_WARLORD, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "abyssal_warlord_armor"));
        ABYSSAL_WARLORD_CHESTPLATE = register("abyssal_warlord_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.ABYSSAL_WARLORD, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "abyssal_warlord_armor"));
        ABYSSAL_WARLORD_LEGGINGS = register("abyssal_warlord_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.ABYSSAL_WARLORD, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "abyssal_warlord_armor"));
        ABYSSAL_WARLORD_BOOTS = register("abyssal_warlord_boots", new CustomGeoArmorItem(
                ModArmorMaterials.ABYSSAL_WARLORD, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "abyssal_warlord_armor"));

        // ── Rare armor set ──
        BEAST_TRACKER_HELMET = register("beast_tracker_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.BEAST_TRACKER, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903), "beast_tracker_armor"));
        // Beast Tracker is the only armor set that passes class_1814.field_8903.
        BEAST_TRACKER_CHESTPLATE = register("beast_tracker_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.BEAST_TRACKER, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903), "beast_tracker_armor"));
        BEAST_TRACKER_LEGGINGS = register("beast_tracker_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.BEAST_TRACKER, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903), "beast_tracker_armor"));
        BEAST_TRACKER_BOOTS = register("beast_tracker_boots", new CustomGeoArmorItem(
                ModArmorMaterials.BEAST_TRACKER, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903), "beast_tracker_armor"));

        // Dragonite repeats the field_8904 pattern with "dragonite_armor".
        DRAGONITE_HELMET = register("dragonite_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.DRAGONITE, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "dragonite_armor"));
        DRAGONITE_CHESTPLATE = register("dragonite_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.DRAGONITE, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "dragonite_armor"));
        DRAGONITE_LEGGINGS = register("dragonite_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.DRAGONITE, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "dragonite_armor"));
        DRAGONITE_BOOTS = register("dragonite_boots", new CustomGeoArmorItem(
                ModArmorMaterials.DRAGONITE, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904), "dragonite_armor"));

        // ── Heavy Plate ──
        ENCLOSED_STEEL_HELMET = register("enclosed_steel_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1), "enclosed_steel_armor"));
        // This set shares ModArmorMaterials.HEAVY_STEEL with the Heavy Steel set below. Only its
        // registry names and the "enclosed_steel_armor" string differ.
        ENCLOSED_STEEL_CHESTPLATE = register("enclosed_steel_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1), "enclosed_steel_armor"));
        ENCLOSED_STEEL_LEGGINGS = register("enclosed_steel_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1), "enclosed_steel_armor"));
        ENCLOSED_STEEL_BOOTS = register("enclosed_steel_boots", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1), "enclosed_steel_armor"));

        // This set passes "heavy_steel_armor" with the same material as the Enclosed Steel set.
        HEAVY_STEEL_HELMET = register("heavy_steel_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1), "heavy_steel_armor"));
        HEAVY_STEEL_CHESTPLATE = register("heavy_steel_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1), "heavy_steel_armor"));
        HEAVY_STEEL_LEGGINGS = register("heavy_steel_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1), "heavy_steel_armor"));
        HEAVY_STEEL_BOOTS = register("heavy_steel_boots", new CustomGeoArmorItem(
                ModArmorMaterials.HEAVY_STEEL, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1), "heavy_steel_armor"));

        // ── Light Armor ──
        MERCENARY_LEATHER_HELMET = register("mercenary_leather_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.MERCENARY_LEATHER, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1), "mercenary_leather_armor"));
        // The Mercenary Leather pieces call only method_7889(1) and set no class_1814 value.
        MERCENARY_LEATHER_CHESTPLATE = register("mercenary_leather_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.MERCENARY_LEATHER, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1), "mercenary_leather_armor"));
        MERCENARY_LEATHER_LEGGINGS = register("mercenary_leather_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.MERCENARY_LEATHER, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1), "mercenary_leather_armor"));
        MERCENARY_LEATHER_BOOTS = register("mercenary_leather_boots", new CustomGeoArmorItem(
                ModArmorMaterials.MERCENARY_LEATHER, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1), "mercenary_leather_armor"));

        // The Swashbuckler pieces add class_1814.field_8907.
        SWASHBUCKLER_HELMET = register("swashbuckler_helmet", new CustomGeoArmorItem(
                ModArmorMaterials.SWASHBUCKLER, class_1738.class_8051.field_41934,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907), "swashbuckler_armor"));
        SWASHBUCKLER_CHESTPLATE = register("swashbuckler_chestplate", new CustomGeoArmorItem(
                ModArmorMaterials.SWASHBUCKLER, class_1738.class_8051.field_41935,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907), "swashbuckler_armor"));
        SWASHBUCKLER_LEGGINGS = register("swashbuckler_leggings", new CustomGeoArmorItem(
                ModArmorMaterials.SWASHBUCKLER, class_1738.class_8051.field_41936,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907), "swashbuckler_armor"));
        SWASHBUCKLER_BOOTS = register("swashbuckler_boots", new CustomGeoArmorItem(
                ModArmorMaterials.SWASHBUCKLER, class_1738.class_8051.field_41937,
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907), "swashbuckler_armor"));

        // ── Utilities ──
        LOCKPICK = register("lockpick", new LockpickItem(new class_1792.class_1793().method_7889(16)));
        // The bounty scroll is created with method_7889(1).
        BOUNTY_SCROLL = register("bounty_scroll", new BountyScrollItem(new class_1792.class_1793().method_7889(1)));
        // The grimoire is created with method_7889(1).
        GRIMOIRE = register("grimoire", new GrimoireItem(new class_1792.class_1793().method_7889(1)));
        // The experience scroll keeps default settings.
        EXP_SCROLL = register("exp_scroll", new ExpScrollItem(new class_1792.class_1793()));
        // The spell scroll is created with method_7889(16).
        SPELL_SCROLL = register("spell_scroll", new SpellScrollItem(new class_1792.class_1793().method_7889(16)));
        // The shackles keep default settings.
        SHACKLES = register("shackles", new ShacklesItem(new class_1792.class_1793()));
        // The bandage keeps default settings.
        BANDAGE = register("bandage", new BandageItem(new class_1792.class_1793()));
        // The guide book is created with method_7889(1).
        GUIDE_BOOK = register("guide_book", new GuideBookItem(new class_1792.class_1793().method_7889(1)));
        // The wallet is created with method_7889(1).
        WALLET = register("wallet", new WalletItem(new class_1792.class_1793().method_7889(1)));
        // The hearth rune is created with method_7889(16).
        HEARTH_RUNE = register("hearth_rune", new HearthRuneItem(new class_1792.class_1793().method_7889(16)));
        // Divine powers
        DIVINE_REVELATION = register("divine_revelation", new DivineRevelationItem(
                new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));
        // The elixir is listed in the field_41061 tab with SOUL_CANDY. DIVINE_REVELATION goes to
        // field_41060.
        METAMORPHOSIS_ELIXIR = register("metamorphosis_elixir", new MetamorphosisElixirItem(
                new class_1792.class_1793().method_7894(class_1814.field_8904)));

        // Spawn Eggs (entity, primary color, secondary color, settings)
        PEASANT_SPAWN_EGG = register("peasant_spawn_egg", new class_1826(
                ModEntities.PEASANT, 0x553311, 0x999999, new class_1792.class_1793()));
        // The existing comment gives the argument order. The value of ModEntities.GUARD is read
        // when this line runs and passed to the class_1826 constructor. If ModEntities assigns its
        // fields in a method rather than in initializers, that method has to run before
        // registerModItems.
        GUARD_SPAWN_EGG = register("guard_spawn_egg", new class_1826(
                ModEntities.GUARD, 0x334455, 0xCCAA00, new class_1792.class_1793()));
        // The ram egg passes 0x444444 and 0x880000 as its two colors.
        RAM_SPAWN_EGG = register("ram_spawn_egg", new class_1826(
                ModEntities.RAM, 0x444444, 0x880000, new class_1792.class_1793()));
        // The cannon egg passes 0x000000 and 0x555555 as its two colors.
        CANNON_SPAWN_EGG = register("cannon_spawn_egg", new class_1826(
                ModEntities.CANNON, 0x000000, 0x555555, new class_1792.class_1793()));
        // The trebuchet egg passes 0x663300 and 0xCCCCCC as its two colors.
        TREBUCHET_SPAWN_EGG = register("trebuchet_spawn_egg", new class_1826(
                ModEntities.TREBUCHET, 0x663300, 0xCCCCCC, new class_1792.class_1793()));
        // The registry name is "jack_spawn_egg", but the entity passed is ModEntities.JACK_BOSS.
        JACK_SPAWN_EGG = register("jack_spawn_egg", new class_1826(
                ModEntities.JACK_BOSS, 0xFF8800, 0x000000, new class_1792.class_1793()));

        // Starter Kits
        KIT_PIONEER = register("kit_pioneer", new StarterKitItem(StarterKitItem.KitType.PIONEER, new class_1792.class_1793()));
        // All four kits share StarterKitItem and default settings. They differ only in their
        // KitType.
        KIT_KNIGHT = register("kit_knight", new StarterKitItem(StarterKitItem.KitType.KNIGHT, new class_1792.class_1793()));
        // KitType.LORD is paired with the registry name "kit_lord".
        KIT_LORD = register("kit_lord", new StarterKitItem(StarterKitItem.KitType.LORD, new class_1792.class_1793()));
        // KitType.MONARCH is paired with the registry name "kit_monarch".
        KIT_MONARCH = register("kit_monarch", new StarterKitItem(StarterKitItem.KitType.MONARCH, new class_1792.class_1793()));

        // Charter of Protection
        CHARTER_PROTECTION = register("charter_protection", new CharterOfProtectionItem(
                new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8903)));

        // LEATHER_STRAP keeps default settings. DARK_PLATE passes class_1814.field_8907.
        LEATHER_STRAP = register("leather_strap", new class_1792(new class_1792.class_1793()));
        DARK_PLATE = register("dark_plate", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
        // The linen cloth is a plain item with default settings.
        LINEN_CLOTH = register("linen_cloth", new class_1792(new class_1792.class_1793()));
        // The steel plate is a plain item with default settings.
        STEEL_PLATE = register("steel_plate", new class_1792(new class_1792.class_1793()));
        // The chain link is a plain item with default settings.
        CHAIN_LINK = register("chain_link", new class_1792(new class_1792.class_1793()));
        // The chainmail mesh is a plain item with default settings.
        CHAINMAIL_MESH = register("chainmail_mesh", new class_1792(new class_1792.class_1793()));
        // HOT_ARMOR_PLATE is registered last of all items.
        HOT_ARMOR_PLATE = register("hot_armor_plate", new class_1792(new class_1792.class_1793().method_7889(1)));

        // ── Creative Tab Assignment ──
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            // The lambda reads the static fields when Fabric runs the listener for tab
            // class_7706.field_40202, not when the listener is registered. Items are handed over
            // in the order of these calls, which differs from registration order: MEDIEVAL_SWORD
            // and SWORD_FALCHION come before SWORD_SCIMITAR and SWORD_RAPIER.
            entries.method_45421(SWORD_ARMING);
            entries.method_45421(MEDIEVAL_SWORD);
            entries.method_45421(SWORD_FALCHION);
            entries.method_45421(SWORD_SCIMITAR);
            entries.method_45421(SWORD_RAPIER);
            entries.method_45421(STEEL_SWORD);
            entries.method_45421(GREATSWORD_GOTHIC);
            entries.method_45421(GREATSWORD_ZWEIHANDER);
            entries.method_45421(GREATSWORD_PALADIN);
            entries.method_45421(GREATSWORD_CLAYMORE);
            entries.method_45421(MEDIEVAL_BATTLEAXE);
            entries.method_45421(AXE_DANE);
            entries.method_45421(AXE_EXECUTIONER);
            entries.method_45421(AXE_POLEAXE);
            entries.method_45421(WEAPON_HALBERD);
            entries.method_45421(SPEAR_BOAR);
            entries.method_45421(MEDIEVAL_DAGGER);
            entries.method_45421(DAGGER_ASSASSIN);
            entries.method_45421(DAGGER_RONDEL);
            entries.method_45421(DAGGER_STILETTO);
            entries.method_45421(DAGGER_KATAR);
            entries.method_45421(MACE_PERNACH);
            entries.method_45421(MEDIEVAL_MACE);
            entries.method_45421(MACE_MORNINGSTAR);
            entries.method_45421(MACE_WARHAMMER);
            // MACE_CLUB is listed after the warhammer, although it was registered between the
            // medieval mace and the morningstar.
            entries.method_45421(MACE_CLUB);
            entries.method_45421(AXE_FRANCISCA);
            entries.method_45421(SPEAR_JAVELIN);
            // These three are listed in the reverse of their registration order: lance, scythe,
            // then wand.
            entries.method_45421(LANCE);
            entries.method_45421(SOUL_SCYTHE);
            entries.method_45421(MAGIC_WAND);
            // CANNONBALL sits between the weapons and the shields in this tab.
            entries.method_45421(CANNONBALL);
            entries.method_45421(SHIELD_BUCKLER);
            entries.method_45421(SHIELD_HEATER);
            entries.method_45421(SHIELD_VIKING);
            // WEAPON_KITE_SHIELD is listed before SHIELD_PAVESE, the reverse of their registration
            // order.
            entries.method_45421(WEAPON_KITE_SHIELD);
            entries.method_45421(SHIELD_PAVESE);
            // Only the four steel armor pieces precede the accessories. The other sets follow
            // after BANDAGE.
            entries.method_45421(STEEL_HELMET);
            entries.method_45421(STEEL_CHESTPLATE);
            entries.method_45421(STEEL_LEGGINGS);
            entries.method_45421(STEEL_BOOTS);
            entries.method_45421(CROWN);
            entries.method_45421(CROWN_LICH);
            entries.method_45421(AMULET_GREED);
            entries.method_45421(BOOTS_HERMES);
            // These three utilities go to the combat tab. The other utility items go to
            // field_41060.
            entries.method_45421(GRIMOIRE);
            entries.method_45421(SHACKLES);
            entries.method_45421(BANDAGE);
            // Armor sets
            entries.method_45421(STORM_LORD_HELMET); entries.method_45421(STORM_LORD_CHESTPLATE); entries.method_45421(STORM_LORD_LEGGINGS); entries.method_45421(STORM_LORD_BOOTS);
            // The sets are listed in a different order from registration: Dragonite before Beast
            // Tracker, and Mercenary Leather after Swashbuckler.
            entries.method_45421(ABYSSAL_WARLORD_HELMET); entries.method_45421(ABYSSAL_WARLORD_CHESTPLATE); entries.method_45421(ABYSSAL_WARLORD_LEGGINGS); entries.method_45421(ABYSSAL_WARLORD_BOOTS);
            entries.method_45421(DRAGONITE_HELMET); entries.method_45421(DRAGONITE_CHESTPLATE); entries.method_45421(DRAGONITE_LEGGINGS); entries.method_45421(DRAGONITE_BOOTS);
            entries.method_45421(BEAST_TRACKER_HELMET); entries.method_45421(BEAST_TRACKER_CHESTPLATE); entries.method_45421(BEAST_TRACKER_LEGGINGS); entries.method_45421(BEAST_TRACKER_BOOTS);
            entries.method_45421(ENCLOSED_STEEL_HELMET); entries.method_45421(ENCLOSED_STEEL_CHESTPLATE); entries.method_45421(ENCLOSED_STEEL_LEGGINGS); entries.method_45421(ENCLOSED_STEEL_BOOTS);
            entries.method_45421(HEAVY_STEEL_HELMET); entries.method_45421(HEAVY_STEEL_CHESTPLATE); entries.method_45421(HEAVY_STEEL_LEGGINGS); entries.method_45421(HEAVY_STEEL_BOOTS);
            entries.method_45421(SWASHBUCKLER_HELMET); entries.method_45421(SWASHBUCKLER_CHESTPLATE); entries.method_45421(SWASHBUCKLER_LEGGINGS); entries.method_45421(SWASHBUCKLER_BOOTS);
            entries.method_45421(MERCENARY_LEATHER_HELMET); entries.method_45421(MERCENARY_LEATHER_CHESTPLATE); entries.method_45421(MERCENARY_LEATHER_LEGGINGS); entries.method_45421(MERCENARY_LEATHER_BOOTS);
        });
        // A second listener, for tab class_7706.field_41060, receives the forge tools, utility
        // scrolls, charter and kits.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(BLACKSMITH_HAMMER);
            entries.method_45421(TONGS);
            entries.method_45421(SIEGE_HAMMER);
            entries.method_45421(LOCKPICK);
            entries.method_45421(BOUNTY_SCROLL);
            entries.method_45421(GUIDE_BOOK);
            entries.method_45421(HEARTH_RUNE);
            entries.method_45421(EXP_SCROLL);
            entries.method_45421(WALLET);
            // DIVINE_REVELATION goes here, while METAMORPHOSIS_ELIXIR goes to field_41061.
            entries.method_45421(DIVINE_REVELATION);
            entries.method_45421(CHARTER_PROTECTION);
            // The kits are listed in the same order in which they were registered.
            entries.method_45421(KIT_PIONEER);
            entries.method_45421(KIT_KNIGHT);
            entries.method_45421(KIT_LORD);
            entries.method_45421(KIT_MONARCH);
        });
        // The listener for tab class_7706.field_41062 collects raw materials, gems, mob drops,
        // coins, armor parts, hot parts, fittings and blueprints.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(STEEL_INGOT);
            entries.method_45421(IRON_BLOOM);
            // Gems
            entries.method_45421(AMETHYST);
            entries.method_45421(RUBY);
            entries.method_45421(SAPPHIRE);
            entries.method_45421(TOPAZ);
            // Materials
            entries.method_45421(SHARD_SOUL);
            entries.method_45421(LIVE_ROCK);
            entries.method_45421(ICE_BONE);
            entries.method_45421(DRAGON_SCALES);
            entries.method_45421(DRAGON_TOOTH);
            entries.method_45421(TROLL_FANG);
            entries.method_45421(MINOTAURS_HORN);
            entries.method_45421(MINOTAUR_HIDE);
            // The coins and ROYAL_TOKEN are listed after the mob drops.
            entries.method_45421(COIN_BRONZE);
            entries.method_45421(COIN_SILVER);
            entries.method_45421(COIN_GOLD);
            entries.method_45421(ROYAL_TOKEN);
            // The armor crafting parts come here, ahead of the hot parts, although they were
            // registered last.
            entries.method_45421(LEATHER_STRAP);
            entries.method_45421(LINEN_CLOTH);
            entries.method_45421(CHAIN_LINK);
            entries.method_45421(CHAINMAIL_MESH);
            entries.method_45421(STEEL_PLATE);
            entries.method_45421(DARK_PLATE);
            // The hot weapon parts keep their registration order.
            entries.method_45421(HOT_BLADE); entries.method_45421(HOT_GREATBLADE); entries.method_45421(HOT_DAGGER_BLADE);
            entries.method_45421(HOT_AXE_HEAD); entries.method_45421(HOT_MACE_HEAD); entries.method_45421(HOT_SPEAR_HEAD); entries.method_45421(HOT_SHIELD_UMBO);
            entries.method_45421(SWORD_HANDLE); entries.method_45421(TWO_HANDED_HANDLE); entries.method_45421(DAGGER_HANDLE);
            entries.method_45421(LONG_POLE_SHAFT); entries.method_45421(SHIELD_GRIP);
            entries.method_45421(SWORD_HILT); entries.method_45421(BASKET_HILT); entries.method_45421(CURVED_GUARD);
            entries.method_45421(RONDEL_DISCS); entries.method_45421(KATAR_FRAME); entries.method_45421(PARRYING_HOOKS);
            // HOT_ARMOR_PLATE is placed between the fittings and the pommels rather than with the
            // other hot parts.
            entries.method_45421(HOT_ARMOR_PLATE);
            entries.method_45421(SWORD_POMMEL); entries.method_45421(SPIKED_POMMEL); entries.method_45421(RING_POMMEL);
            // Blueprints
            entries.method_45421(BLUEPRINT_SWORD); entries.method_45421(BLUEPRINT_GREATSWORD); entries.method_45421(BLUEPRINT_DAGGER);
            // The blueprints are listed in the same order in which they were registered.
            entries.method_45421(BLUEPRINT_MACE); entries.method_45421(BLUEPRINT_AXE); entries.method_45421(BLUEPRINT_POLEARM);
            entries.method_45421(BLUEPRINT_SHIELD); entries.method_45421(BLUEPRINT_HELMET); entries.method_45421(BLUEPRINT_CHESTPLATE);
            entries.method_45421(BLUEPRINT_LEGGINGS); entries.method_45421(BLUEPRINT_BOOTS);
        });
        // The tab class_7706.field_41061 receives only SOUL_CANDY and METAMORPHOSIS_ELIXIR.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(SOUL_CANDY);
            entries.method_45421(METAMORPHOSIS_ELIXIR);
        });
        // The tab class_7706.field_40205 receives the six spawn eggs in their registration order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(PEASANT_SPAWN_EGG);
            entries.method_45421(GUARD_SPAWN_EGG);
            entries.method_45421(RAM_SPAWN_EGG);
            entries.method_45421(CANNON_SPAWN_EGG);
            entries.method_45421(TREBUCHET_SPAWN_EGG);
            entries.method_45421(JACK_SPAWN_EGG);
        });
    }

    /**
     * The return value becomes the caller's field, so each field holds whatever method_10230
     * returns. Each name must be distinct within the feudalrights namespace, because name is the
     * only part of the identifier that varies between calls.
     */
    private static class_1792 register(String name, class_1792 item) {
        // class_2960.method_60655 combines the fixed namespace "feudalrights" with name, so every
        // item gets an identifier of the form feudalrights:sword_arming. The identifier and the
        // item are then registered in class_7923.field_41178.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("feudalrights", name), item);
    }
}
