// Stand-in for Minecraft's Items (class_1802): only what this mod calls.
package net.minecraft;

public class class_1802 {
    /**
     * A plain item, so using it places no block, unlike the game's block item; this holds for each
     * block registered below as a plain item rather than as class_1747.
     */
    public static final class_1792 field_16315 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("bell"), new class_1792(new class_1792.class_1793())); // BELL
    public static final class_1792 field_17503 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("oak_leaves"), new class_1747(class_2246.field_10503, new class_1792.class_1793())); // OAK_LEAVES
    public static final class_1792 field_17516 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("brown_mushroom"), new class_1792(new class_1792.class_1793())); // BROWN_MUSHROOM
    public static final class_1792 field_17518 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("pumpkin"), new class_1792(new class_1792.class_1793())); // PUMPKIN
    public static final class_1792 field_17519 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("carved_pumpkin"), new class_1792(new class_1792.class_1793())); // CARVED_PUMPKIN
    public static final class_1792 field_17528 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("hay_block"), new class_1792(new class_1792.class_1793())); // HAY_BLOCK
    public static final class_1792 field_17531 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("sugar_cane"), new class_1792(new class_1792.class_1793())); // SUGAR_CANE
    public static final class_1792 field_17532 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("kelp"), new class_1792(new class_1792.class_1793())); // KELP
    /**
     * The game's cake stacks to 1 and places the cake block; here it stacks to 64 and places
     * nothing.
     */
    public static final class_1792 field_17534 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cake"), new class_1792(new class_1792.class_1793())); // CAKE
    public static final class_1792 field_17535 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("oak_sapling"), new class_1792(new class_1792.class_1793())); // OAK_SAPLING
    public static final class_1792 field_17536 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("spruce_sapling"), new class_1792(new class_1792.class_1793())); // SPRUCE_SAPLING
    public static final class_1792 field_17537 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("birch_sapling"), new class_1792(new class_1792.class_1793())); // BIRCH_SAPLING
    public static final class_1792 field_17538 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("jungle_sapling"), new class_1792(new class_1792.class_1793())); // JUNGLE_SAPLING
    public static final class_1792 field_17539 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("acacia_sapling"), new class_1792(new class_1792.class_1793())); // ACACIA_SAPLING
    public static final class_1792 field_17540 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("dark_oak_sapling"), new class_1792(new class_1792.class_1793())); // DARK_OAK_SAPLING
    public static final class_1792 field_19044 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("white_wool"), new class_1792(new class_1792.class_1793())); // WHITE_WOOL
    public static final class_1792 field_19051 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("gray_wool"), new class_1792(new class_1792.class_1793())); // GRAY_WOOL
    public static final class_1792 field_20390 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("bricks"), new class_1792(new class_1792.class_1793())); // BRICKS
    public static final class_1792 field_20391 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("stone"), new class_1747(class_2246.field_10340, new class_1792.class_1793())); // STONE
    public static final class_1792 field_20394 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("granite"), new class_1792(new class_1792.class_1793())); // GRANITE
    public static final class_1792 field_20395 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("stone_bricks"), new class_1792(new class_1792.class_1793())); // STONE_BRICKS
    public static final class_1792 field_20401 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diorite"), new class_1792(new class_1792.class_1793())); // DIORITE
    public static final class_1792 field_20407 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("andesite"), new class_1792(new class_1792.class_1793())); // ANDESITE
    public static final class_1792 field_20412 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cobblestone"), new class_1747(class_2246.field_10445, new class_1792.class_1793())); // COBBLESTONE
    public static final class_1792 field_22420 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("target"), new class_1792(new class_1792.class_1793())); // TARGET
    public static final class_1792 field_23141 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("respawn_anchor"), new class_1792(new class_1792.class_1793())); // RESPAWN_ANCHOR
    public static final class_1792 field_23983 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("chain"), new class_1792(new class_1792.class_1793())); // CHAIN
    public static final class_1792 field_27051 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("lightning_rod"), new class_1792(new class_1792.class_1793())); // LIGHTNING_ROD
    public static final class_1792 field_27069 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("amethyst_cluster"), new class_1792(new class_1792.class_1793())); // AMETHYST_CLUSTER
    public static final class_1792 field_27071 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("copper_block"), new class_1792(new class_1792.class_1793())); // COPPER_BLOCK
    public static final class_1792 field_28866 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("deepslate"), new class_1792(new class_1792.class_1793())); // DEEPSLATE
    public static final class_1792 field_29025 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cobbled_deepslate"), new class_1792(new class_1792.class_1793())); // COBBLED_DEEPSLATE
    public static final class_1792 field_33507 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("raw_gold_block"), new class_1792(new class_1792.class_1793())); // RAW_GOLD_BLOCK
    public static final class_1792 field_37512 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("mangrove_log"), new class_1747(class_2246.field_37545, new class_1792.class_1793())); // MANGROVE_LOG
    public static final class_1792 field_42692 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cherry_log"), new class_1747(class_2246.field_42729, new class_1792.class_1793())); // CHERRY_LOG
    public static final class_1792 field_49813 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("heavy_core"), new class_1792(new class_1792.class_1793())); // HEAVY_CORE
    public static final class_1792 field_8077 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("barrier"), new class_1792(new class_1792.class_1793())); // BARRIER
    public static final class_1792 field_8081 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("packed_ice"), new class_1792(new class_1792.class_1793())); // PACKED_ICE
    public static final class_1792 field_8110 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("gravel"), new class_1792(new class_1792.class_1793())); // GRAVEL
    public static final class_1792 field_8125 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("jungle_log"), new class_1747(class_2246.field_10306, new class_1792.class_1793())); // JUNGLE_LOG
    public static final class_1792 field_8162 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("air"), new class_1792(new class_1792.class_1793())); // AIR
    public static final class_1792 field_8170 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("birch_log"), new class_1747(class_2246.field_10511, new class_1792.class_1793())); // BIRCH_LOG
    public static final class_1792 field_8178 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("blue_ice"), new class_1792(new class_1792.class_1793())); // BLUE_ICE
    public static final class_1792 field_8239 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("hopper"), new class_1792(new class_1792.class_1793())); // HOPPER
    public static final class_1792 field_8249 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("piston"), new class_1792(new class_1792.class_1793())); // PISTON
    public static final class_1792 field_8280 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("glass"), new class_1792(new class_1792.class_1793())); // GLASS
    public static final class_1792 field_8281 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("obsidian"), new class_1792(new class_1792.class_1793())); // OBSIDIAN
    public static final class_1792 field_8341 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("white_concrete"), new class_1792(new class_1792.class_1793())); // WHITE_CONCRETE
    public static final class_1792 field_8426 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("ice"), new class_1792(new class_1792.class_1793())); // ICE
    public static final class_1792 field_8494 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("gold_block"), new class_1792(new class_1792.class_1793())); // GOLD_BLOCK
    public static final class_1792 field_8575 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("player_head"), new class_1792(new class_1792.class_1793())); // PLAYER_HEAD
    public static final class_1792 field_8583 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("oak_log"), new class_1747(class_2246.field_10431, new class_1792.class_1793())); // OAK_LOG
    public static final class_1792 field_8599 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_ore"), new class_1792(new class_1792.class_1793())); // IRON_ORE
    public static final class_1792 field_8619 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("repeater"), new class_1792(new class_1792.class_1793())); // REPEATER
    public static final class_1792 field_8626 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("tnt"), new class_1792(new class_1792.class_1793())); // TNT
    public static final class_1792 field_8652 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("dark_oak_log"), new class_1747(class_2246.field_10010, new class_1792.class_1793())); // DARK_OAK_LOG
    public static final class_1792 field_8668 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("beacon"), new class_1792(new class_1792.class_1793())); // BEACON
    public static final class_1792 field_8684 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("spruce_log"), new class_1747(class_2246.field_10037, new class_1792.class_1793())); // SPRUCE_LOG
    public static final class_1792 field_8693 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("jack_o_lantern"), new class_1792(new class_1792.class_1793())); // JACK_O_LANTERN
    public static final class_1792 field_8732 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("furnace"), new class_1792(new class_1792.class_1793())); // FURNACE
    public static final class_1792 field_8740 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("brewing_stand"), new class_1792(new class_1792.class_1793())); // BREWING_STAND
    public static final class_1792 field_8773 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_block"), new class_1792(new class_1792.class_1793())); // IRON_BLOCK
    public static final class_1792 field_8782 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("anvil"), new class_1792(new class_1792.class_1793())); // ANVIL
    public static final class_1792 field_8791 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("wither_skeleton_skull"), new class_1792(new class_1792.class_1793())); // WITHER_SKELETON_SKULL
    public static final class_1792 field_8793 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("redstone_block"), new class_1792(new class_1792.class_1793())); // REDSTONE_BLOCK
    /**
     * The game's torch places a standing or a wall torch by the clicked face; this plain item
     * places neither.
     */
    public static final class_1792 field_8810 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("torch"), new class_1792(new class_1792.class_1793())); // TORCH
    public static final class_1792 field_8820 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("acacia_log"), new class_1747(class_2246.field_10533, new class_1792.class_1793())); // ACACIA_LOG
    public static final class_1792 field_8831 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("dirt"), new class_1792(new class_1792.class_1793())); // DIRT
    public static final class_1792 field_8857 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("comparator"), new class_1792(new class_1792.class_1793())); // COMPARATOR
    public static final class_1792 field_8858 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("sand"), new class_1792(new class_1792.class_1793())); // SAND
    /**
     * Food values match the game, 2 hunger and 0.1 saturation, but as a plain item it plants no
     * bush.
     */
    public static final class_1792 field_16998 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("sweet_berries"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.1F).method_19242())));
    /**
     * The game's honey bottle stacks to 16, is drunk, cures poison and leaves a glass bottle; here
     * it is eaten like other food and leaves nothing.
     */
    public static final class_1792 field_20417 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("honey_bottle"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.1F).method_19242())));
    /**
     * Not fireproof here, while the game makes every netherite item fireproof.
     */
    public static final class_1792 field_22020 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_ingot"), new class_1792(new class_1792.class_1793()));
    /**
     * Damage 3 and speed -2.4 are the game's sword values, but there is no fireproof setting as
     * the game gives it.
     */
    public static final class_1792 field_22022 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_sword"), new class_1829(class_1834.field_22033, new class_1792.class_1793().method_7889(1).method_57348(class_1829.method_57394(class_1834.field_22033, 3, -2.4F))));
    public static final class_1792 field_22024 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_pickaxe"), new class_1810(class_1834.field_22033, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_22033, 1.0F, -2.8F))));
    public static final class_1792 field_22025 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_axe"), new class_1743(class_1834.field_22033, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_22033, 5.0F, -3.0F))));
    /**
     * Neither these settings nor the armour class set a maximum damage, so the stack cannot wear;
     * the game gives it 11 × 37 = 407 durability and makes it fireproof.
     */
    public static final class_1792 field_22027 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_helmet"), new class_1738(class_1740.field_21977, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_22028 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_chestplate"), new class_1738(class_1740.field_21977, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_22029 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_leggings"), new class_1738(class_1740.field_21977, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_22030 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_boots"), new class_1738(class_1740.field_21977, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_27022 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("copper_ingot"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27063 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("amethyst_shard"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27070 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("spyglass"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_28659 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("glow_berries"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.1F).method_19242())));
    public static final class_1792 field_33400 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("raw_iron"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33401 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("raw_copper"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33402 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("raw_gold"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_38746 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("echo_shard"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_39057 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("goat_horn"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_41946 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("netherite_upgrade_smithing_template"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_49098 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("wind_charge"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_49814 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("mace"), new class_9362(new class_1792.class_1793().method_7889(1).method_57348(class_9362.createAttributeModifiers())));
    public static final class_1792 field_8046 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("beef"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.3F).method_19242())));
    public static final class_1792 field_8054 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("gunpowder"), new class_1792(new class_1792.class_1793()));
    /**
     * Not damageable here; the game's diamond chestplate has 16 × 33 = 528 durability.
     */
    public static final class_1792 field_8058 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_chestplate"), new class_1738(class_1740.field_7889, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8070 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("ghast_tear"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8071 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_carrot"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(1.2F).method_19242())));
    public static final class_1792 field_8073 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("rabbit_foot"), new class_1792(new class_1792.class_1793()));
    /**
     * The bow class passes the settings on unchanged, so it has no durability here; the game's bow
     * has 384.
     */
    public static final class_1792 field_8102 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("bow"), new class_1753(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8107 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("arrow"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8135 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("magma_cream"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8137 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("nether_star"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8145 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("flint"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8153 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("feather"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8155 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("quartz"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8161 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("turtle_scute"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's saddle stacks to 1; plain settings here give 64.
     */
    public static final class_1792 field_8175 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("saddle"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8176 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cooked_beef"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(8).method_19237(0.8F).method_19242())));
    public static final class_1792 field_8179 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("carrot"), new class_1747(class_2246.field_10609, new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.6F).method_19242()))); // CARROT
    public static final class_1792 field_8183 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("blaze_powder"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8186 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("beetroot"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(1).method_19237(0.6F).method_19242())));
    /**
     * Stacks to 64 and places no lava, where the game's lava bucket stacks to 1.
     */
    public static final class_1792 field_8187 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("lava_bucket"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8207 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("heart_of_the_sea"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's stew stacks to 1 and leaves a bowl once eaten; here it stacks to 64 and leaves
     * nothing.
     */
    public static final class_1792 field_8208 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("mushroom_stew"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.6F).method_19242())));
    public static final class_1792 field_8229 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("bread"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6F).method_19242())));
    public static final class_1792 field_8233 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("chorus_fruit"), new class_1757(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.3F).method_19240().method_19242()))); // CHORUS_FRUIT
    public static final class_1792 field_8236 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("spectral_arrow"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8251 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("compass"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8255 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("shield"), new class_1819(new class_1792.class_1793()));
    public static final class_1792 field_8261 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cooked_porkchop"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(8).method_19237(0.8F).method_19242())));
    /**
     * Not damageable here; the game gives the leather helmet 11 × 5 = 55 durability.
     */
    public static final class_1792 field_8267 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("leather_helmet"), new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8276 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("string"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8279 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("apple"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.3F).method_19242())));
    public static final class_1792 field_8283 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("chainmail_helmet"), new class_1738(class_1740.CHAINMAIL, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8285 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_boots"), new class_1738(class_1740.field_7889, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8287 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("experience_bottle"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's totem stacks to 1 with uncommon rarity; here it stacks to 64 and no rarity is
     * set.
     */
    public static final class_1792 field_8288 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("totem_of_undying"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8301 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("end_crystal"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8324 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("bone_meal"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8335 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_pickaxe"), new class_1810(class_1834.field_8929, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_8929, 1.0F, -2.8F))));
    public static final class_1792 field_8346 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("polar_bear_spawn_egg"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8347 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cooked_mutton"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.8F).method_19242())));
    public static final class_1792 field_8348 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_leggings"), new class_1738(class_1740.field_7889, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1)));
    /**
     * Stacks to 64 here; the game's written book stacks to 16.
     */
    public static final class_1792 field_8360 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("written_book"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's enchanted golden apple is always edible, gives regeneration, resistance, fire
     * resistance and absorption, and has epic rarity; here it is plain food.
     */
    public static final class_1792 field_8367 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("enchanted_golden_apple"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2F).method_19242())));
    public static final class_1792 field_8370 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("leather_boots"), new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8371 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_sword"), new class_1829(class_1834.field_8923, new class_1792.class_1793().method_7889(1).method_57348(class_1829.method_57394(class_1834.field_8923, 3, -2.4F))));
    public static final class_1792 field_8377 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_pickaxe"), new class_1810(class_1834.field_8930, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_8930, 1.0F, -2.8F))));
    public static final class_1792 field_8387 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("stone_pickaxe"), new class_1810(class_1834.field_8927, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_8927, 1.0F, -2.8F))));
    public static final class_1792 field_8388 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("chest_minecart"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8389 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("porkchop"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.3F).method_19242())));
    public static final class_1792 field_8396 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_leggings"), new class_1738(class_1740.IRON, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8397 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("gold_nugget"), new class_1792(new class_1792.class_1793()));
    /**
     * No durability here, as the crossbow class adds none; the game's crossbow has 465.
     */
    public static final class_1792 field_8399 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("crossbow"), new class_1764(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8403 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_pickaxe"), new class_1810(class_1834.field_8923, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_8923, 1.0F, -2.8F))));
    public static final class_1792 field_8407 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("paper"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8416 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_leggings"), new class_1738(class_1740.field_7895, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8436 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("splash_potion"), new class_1828(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8449 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("ender_eye"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8450 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("firework_star"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's golden apple is always edible and gives regeneration and absorption; neither is
     * set here.
     */
    public static final class_1792 field_8463 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_apple"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2F).method_19242())));
    public static final class_1792 field_8469 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("glass_bottle"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8475 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_axe"), new class_1743(class_1834.field_8923, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_8923, 6.0F, -3.1F))));
    public static final class_1792 field_8477 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8479 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("sugar"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8485 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("wolf_spawn_egg"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8497 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("melon_slice"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3F).method_19242())));
    public static final class_1792 field_8504 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("rabbit"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.3F).method_19242())));
    /**
     * No hunger effect here; in the game rotten flesh gives it with an 80% chance.
     */
    public static final class_1792 field_8511 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("rotten_flesh"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.1F).method_19242())));
    public static final class_1792 field_8512 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("baked_potato"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6F).method_19242())));
    public static final class_1792 field_8523 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_chestplate"), new class_1738(class_1740.IRON, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8529 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("book"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's snowball stacks to 16 and is thrown; this plain item stacks to 64 and does
     * nothing on use.
     */
    public static final class_1792 field_8543 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("snowball"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8544 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cooked_chicken"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.6F).method_19242())));
    /**
     * The game's empty bucket stacks to 16 and scoops up fluids; here it stacks to 64 and does
     * neither.
     */
    public static final class_1792 field_8550 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("bucket"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8557 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("clock"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8560 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_horse_armor"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8567 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("potato"), new class_1747(class_2246.field_10247, new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(1).method_19237(0.3F).method_19242()))); // POTATO
    public static final class_1792 field_8570 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("leather_leggings"), new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8574 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("potion"), new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8577 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("leather_chestplate"), new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8578 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_horse_armor"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8597 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("glistering_melon_slice"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8598 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("enchanted_book"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8600 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("stick"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8601 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("glowstone_dust"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8606 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("bone"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8609 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_hoe"), new class_1794(class_1834.field_8923, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_8923, -2.0F, -1.0F))));
    public static final class_1792 field_8613 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("dragon_breath"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8614 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("phantom_membrane"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_ingot"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8621 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("brick"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8634 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("ender_pearl"), new class_1792(new class_1792.class_1793().method_7889(16)) { // ENDER_PEARL
        /** Throws a pearl from the eyes along the look at speed 1.5; one leaves the stack unless in creative. */
        @Override public class_1271<class_1799> method_7836(class_1937 w, class_1657 user, class_1268 hand) { // use
            // Unlike the game, the throw brings no sound, no 20-tick cooldown and no use
            // statistic.
            class_1799 stack = user.method_5998(hand);
            if (!w.field_9236) { class_1684 pearl = new class_1684(w, user); pearl.method_16940(stack); pearl.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F); w.method_8649(pearl); }
            if (!user.method_7337()) stack.method_7934(1);
            return class_1271.method_29237(stack, w.field_9236);
        }
    });
    public static final class_1792 field_8639 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("firework_rocket"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8647 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("wooden_pickaxe"), new class_1810(class_1834.field_8922, new class_1792.class_1793().method_7889(1).method_57348(class_1766.method_57346(class_1834.field_8922, 1.0F, -2.8F))));
    public static final class_1792 field_8660 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_boots"), new class_1738(class_1740.IRON, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8662 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("prismarine_shard"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8665 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("charcoal"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8674 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("writable_book"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8678 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_chestplate"), new class_1738(class_1740.field_7895, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
    /**
     * No poison here; the game's spider eye always poisons the eater.
     */
    public static final class_1792 field_8680 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("spider_eye"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.8F).method_19242())));
    public static final class_1792 field_8687 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("emerald"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's armour stand stacks to 16 and places the entity; here it stacks to 64 and places
     * nothing.
     */
    public static final class_1792 field_8694 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("armor_stand"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("gold_ingot"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8696 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("clay_ball"), new class_1792(new class_1792.class_1793()));
    /**
     * A plain item here, with no attack modifiers, durability or path making; the game's iron
     * shovel has 250 durability.
     */
    public static final class_1792 field_8699 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_shovel"), new class_1792(new class_1792.class_1793()));
    /**
     * Stacks to 64 and places no water, where the game's water bucket stacks to 1.
     */
    public static final class_1792 field_8705 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("water_bucket"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8711 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("fermented_spider_eye"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8713 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("coal"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8719 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("lead"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8725 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("redstone"), new class_1792(new class_1792.class_1793()));
    /**
     * No hunger effect here; the game gives it with a 30% chance when raw chicken is eaten.
     */
    public static final class_1792 field_8726 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("chicken"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3F).method_19242())));
    public static final class_1792 field_8741 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("pumpkin_pie"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(8).method_19237(0.3F).method_19242())));
    public static final class_1792 field_8743 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("iron_helmet"), new class_1738(class_1740.IRON, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8745 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("leather"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8748 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("mutton"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3F).method_19242())));
    public static final class_1792 field_8752 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("cooked_rabbit"), new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6F).method_19242())));
    public static final class_1792 field_8753 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_boots"), new class_1738(class_1740.field_7895, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8759 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("lapis_lazuli"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8777 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("slime_ball"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's sign stacks to 16 and places a sign; here it stacks to 64 and places nothing.
     */
    public static final class_1792 field_8788 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("oak_sign"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8794 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("ink_sac"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8802 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_sword"), new class_1829(class_1834.field_8930, new class_1792.class_1793().method_7889(1).method_57348(class_1829.method_57394(class_1834.field_8930, 3, -2.4F))));
    public static final class_1792 field_8805 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_helmet"), new class_1738(class_1740.field_7889, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8807 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_horse_armor"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8814 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("fire_charge"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8845 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_sword"), new class_1829(class_1834.field_8929, new class_1792.class_1793().method_7889(1).method_57348(class_1829.method_57394(class_1834.field_8929, 3, -2.4F))));
    public static final class_1792 field_8861 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("wheat"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8862 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("golden_helmet"), new class_1738(class_1740.field_7895, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
    /**
     * A plain item with no durability and a stack of 64, where the game's shears stack to 1, have
     * 238 durability and shear.
     */
    public static final class_1792 field_8868 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("shears"), new class_1792(new class_1792.class_1793()));
    /**
     * The game's flint and steel stacks to 1 with 64 durability; this one stacks to 64 and never
     * wears.
     */
    public static final class_1792 field_8884 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("flint_and_steel"), new class_1792(new class_1792.class_1793()) { // FLINT_AND_STEEL
        /** Lights the obsidian frame standing along x on the block clicked, as the fire it sets would. */
        @Override public class_1269 method_7884(class_1838 c) { // useOnBlock
            class_1937 w = c.method_8045(); class_2338 corner = c.method_8037().method_10084();
            // Acts only on clicked obsidian with air above it, and sets no fire; the game instead
            // sets fire on the clicked face and lights candles and campfires.
            if (w.method_8320(c.method_8037()).method_26204() != class_2246.field_10540 || !w.method_8320(corner).method_26215()) return class_1269.field_5811;
            // Walks west up to 21 blocks while the next block is air, to the west end of the
            // frame's bottom row: for obsidian clicked at (0,64,0), with air at (-1,65,0) and
            // obsidian at (-2,65,0), the corner ends at (-1,65,0).
            for (int i = 0; i < 21 && w.method_8320(corner.method_10069(-1, 0, 0)).method_26215(); i++) corner = corner.method_10069(-1, 0, 0);
            // Width counts air east of the corner and height counts air above it, each up to 21;
            // with air at x = -1 and 0 and obsidian at x = 1, and air at y = 65 to 67, the width
            // is 2 and the height 3.
            int width = 0, height = 0;
            while (width < 21 && w.method_8320(corner.method_10069(width, 0, 0)).method_26215()) width++;
            while (height < 21 && w.method_8320(corner.method_10069(0, height, 0)).method_26215()) height++;
            // Only one block per side is checked: west of the corner, east past the width, above
            // the height and under the corner; the game needs a full frame 2 to 21 wide and 3 to
            // 21 tall, along x or z.
            for (class_2338 edge : new class_2338[] {corner.method_10069(-1, 0, 0), corner.method_10069(width, 0, 0), corner.method_10069(0, height, 0), corner.method_10069(0, -1, 0)})
                if (w.method_8320(edge).method_26204() != class_2246.field_10540) return class_1269.field_5811;
            new class_2424(w, corner, width, height).method_10363();
            return class_1269.field_5812;
        }
    });
    public static final class_1792 field_8894 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("blaze_rod"), new class_1792(new class_1792.class_1793()));
    // As the game's Items.register(Block) does: the items of the other logs of the logs tag, each under its block's id.
    static { for (class_2248 log : new class_2248[] {class_2246.field_10307, class_2246.field_10366, class_2246.field_10155, class_2246.field_10436, class_2246.field_10303, class_2246.field_10254, class_2246.field_9999, class_2246.field_10622, class_2246.field_10178, class_2246.field_10244, class_2246.field_37549, class_2246.field_37548, class_2246.field_42733, class_2246.field_42732}) class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(log), new class_1747(log, new class_1792.class_1793())); }
    protected class_1802() {}
}
