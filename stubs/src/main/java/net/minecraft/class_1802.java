// Stand-in for Minecraft's Items (class_1802): only what this mod calls.
package net.minecraft;

public class class_1802 {
    public static class_1792 field_16315; // BELL
    public static class_1792 field_17503; // OAK_LEAVES
    public static class_1792 field_17516; // BROWN_MUSHROOM
    public static class_1792 field_17518; // PUMPKIN
    public static class_1792 field_17519; // CARVED_PUMPKIN
    public static class_1792 field_17528; // HAY_BLOCK
    public static class_1792 field_17531; // SUGAR_CANE
    public static class_1792 field_17532; // KELP
    public static class_1792 field_17534; // CAKE
    public static class_1792 field_17535; // OAK_SAPLING
    public static class_1792 field_17536; // SPRUCE_SAPLING
    public static class_1792 field_17537; // BIRCH_SAPLING
    public static class_1792 field_17538; // JUNGLE_SAPLING
    public static class_1792 field_17539; // ACACIA_SAPLING
    public static class_1792 field_17540; // DARK_OAK_SAPLING
    public static class_1792 field_19044; // WHITE_WOOL
    public static class_1792 field_19051; // GRAY_WOOL
    public static class_1792 field_20390; // BRICKS
    public static class_1792 field_20391; // STONE
    public static class_1792 field_20394; // GRANITE
    public static class_1792 field_20395; // STONE_BRICKS
    public static class_1792 field_20401; // DIORITE
    public static class_1792 field_20407; // ANDESITE
    public static class_1792 field_20412; // COBBLESTONE
    public static class_1792 field_22420; // TARGET
    public static class_1792 field_23141; // RESPAWN_ANCHOR
    public static class_1792 field_23983; // CHAIN
    public static class_1792 field_27051; // LIGHTNING_ROD
    public static class_1792 field_27069; // AMETHYST_CLUSTER
    public static class_1792 field_27071; // COPPER_BLOCK
    public static class_1792 field_28866; // DEEPSLATE
    public static class_1792 field_29025; // COBBLED_DEEPSLATE
    public static class_1792 field_33507; // RAW_GOLD_BLOCK
    public static class_1792 field_37512; // MANGROVE_LOG
    public static class_1792 field_42692; // CHERRY_LOG
    public static class_1792 field_49813; // HEAVY_CORE
    public static class_1792 field_8077; // BARRIER
    public static class_1792 field_8081; // PACKED_ICE
    public static class_1792 field_8110; // GRAVEL
    public static class_1792 field_8125; // JUNGLE_LOG
    public static class_1792 field_8162; // AIR
    public static class_1792 field_8170; // BIRCH_LOG
    public static class_1792 field_8178; // BLUE_ICE
    public static class_1792 field_8239; // HOPPER
    public static class_1792 field_8249; // PISTON
    public static class_1792 field_8280; // GLASS
    public static class_1792 field_8281; // OBSIDIAN
    public static class_1792 field_8341; // WHITE_CONCRETE
    public static class_1792 field_8426; // ICE
    public static class_1792 field_8494; // GOLD_BLOCK
    public static class_1792 field_8575; // PLAYER_HEAD
    public static class_1792 field_8583; // OAK_LOG
    public static class_1792 field_8599; // IRON_ORE
    public static class_1792 field_8619; // REPEATER
    public static class_1792 field_8626; // TNT
    public static class_1792 field_8652; // DARK_OAK_LOG
    public static class_1792 field_8668; // BEACON
    public static class_1792 field_8684; // SPRUCE_LOG
    public static class_1792 field_8693; // JACK_O_LANTERN
    public static class_1792 field_8732; // FURNACE
    public static class_1792 field_8740; // BREWING_STAND
    public static class_1792 field_8773; // IRON_BLOCK
    public static class_1792 field_8782; // ANVIL
    public static class_1792 field_8791; // WITHER_SKELETON_SKULL
    public static class_1792 field_8793; // REDSTONE_BLOCK
    public static class_1792 field_8810; // TORCH
    public static class_1792 field_8820; // ACACIA_LOG
    public static class_1792 field_8831; // DIRT
    public static class_1792 field_8857; // COMPARATOR
    public static class_1792 field_8858; // SAND
    public static final class_1792 field_16998 = null;
    public static final class_1792 field_20417 = null;
    public static final class_1792 field_22020 = null;
    public static final class_1792 field_22022 = null;
    public static final class_1792 field_22024 = null;
    public static final class_1792 field_22025 = null;
    public static final class_1792 field_22027 = null;
    public static final class_1792 field_22028 = null;
    public static final class_1792 field_22029 = null;
    public static final class_1792 field_22030 = null;
    public static final class_1792 field_27022 = null;
    public static final class_1792 field_27063 = null;
    public static final class_1792 field_27070 = null;
    public static final class_1792 field_28659 = null;
    public static final class_1792 field_33400 = null;
    public static final class_1792 field_33401 = null;
    public static final class_1792 field_33402 = null;
    public static final class_1792 field_38746 = null;
    public static final class_1792 field_39057 = null;
    public static final class_1792 field_41946 = null;
    public static final class_1792 field_49098 = null;
    public static final class_1792 field_49814 = null;
    public static final class_1792 field_8046 = null;
    public static final class_1792 field_8054 = null;
    public static final class_1792 field_8058 = null;
    public static final class_1792 field_8070 = null;
    public static final class_1792 field_8071 = null;
    public static final class_1792 field_8073 = null;
    public static final class_1792 field_8102 = null;
    public static final class_1792 field_8107 = null;
    public static final class_1792 field_8135 = null;
    public static final class_1792 field_8137 = null;
    public static final class_1792 field_8145 = null;
    public static final class_1792 field_8153 = null;
    public static final class_1792 field_8155 = null;
    public static final class_1792 field_8161 = null;
    public static final class_1792 field_8175 = null;
    public static final class_1792 field_8176 = null;
    public static final class_1792 field_8179 = null;
    public static final class_1792 field_8183 = null;
    public static final class_1792 field_8186 = null;
    public static final class_1792 field_8187 = null;
    public static final class_1792 field_8207 = null;
    public static final class_1792 field_8208 = null;
    public static final class_1792 field_8229 = null;
    public static final class_1792 field_8236 = null;
    public static final class_1792 field_8251 = null;
    public static final class_1792 field_8255 = null;
    public static final class_1792 field_8261 = null;
    public static final class_1792 field_8267 = null;
    public static final class_1792 field_8276 = null;
    public static final class_1792 field_8279 = null;
    public static final class_1792 field_8283 = null;
    public static final class_1792 field_8285 = null;
    public static final class_1792 field_8287 = null;
    public static final class_1792 field_8288 = null;
    public static final class_1792 field_8301 = null;
    public static final class_1792 field_8324 = null;
    public static final class_1792 field_8335 = null;
    public static final class_1792 field_8346 = null;
    public static final class_1792 field_8347 = null;
    public static final class_1792 field_8348 = null;
    public static final class_1792 field_8360 = null;
    public static final class_1792 field_8367 = null;
    public static final class_1792 field_8370 = null;
    public static final class_1792 field_8371 = null;
    public static final class_1792 field_8377 = null;
    public static final class_1792 field_8387 = null;
    public static final class_1792 field_8388 = null;
    public static final class_1792 field_8389 = null;
    public static final class_1792 field_8396 = null;
    public static final class_1792 field_8397 = null;
    public static final class_1792 field_8399 = null;
    public static final class_1792 field_8403 = null;
    public static final class_1792 field_8407 = null;
    public static final class_1792 field_8416 = null;
    public static final class_1792 field_8436 = null;
    public static final class_1792 field_8449 = null;
    public static final class_1792 field_8450 = null;
    public static final class_1792 field_8463 = null;
    public static final class_1792 field_8469 = null;
    public static final class_1792 field_8475 = null;
    public static final class_1792 field_8477 = null;
    public static final class_1792 field_8479 = null;
    public static final class_1792 field_8485 = null;
    public static final class_1792 field_8497 = null;
    public static final class_1792 field_8504 = null;
    public static final class_1792 field_8511 = null;
    public static final class_1792 field_8512 = null;
    public static final class_1792 field_8523 = null;
    public static final class_1792 field_8529 = null;
    public static final class_1792 field_8543 = null;
    public static final class_1792 field_8544 = null;
    public static final class_1792 field_8550 = null;
    public static final class_1792 field_8557 = null;
    public static final class_1792 field_8560 = null;
    public static final class_1792 field_8567 = null;
    public static final class_1792 field_8570 = null;
    public static final class_1792 field_8574 = null;
    public static final class_1792 field_8577 = null;
    public static final class_1792 field_8578 = null;
    public static final class_1792 field_8597 = null;
    public static final class_1792 field_8598 = null;
    public static final class_1792 field_8600 = null;
    public static final class_1792 field_8601 = null;
    public static final class_1792 field_8606 = null;
    public static final class_1792 field_8609 = null;
    public static final class_1792 field_8613 = null;
    public static final class_1792 field_8614 = null;
    public static final class_1792 field_8620 = null;
    public static final class_1792 field_8621 = null;
    public static final class_1792 field_8634 = null;
    public static final class_1792 field_8639 = null;
    public static final class_1792 field_8647 = null;
    public static final class_1792 field_8660 = null;
    public static final class_1792 field_8662 = null;
    public static final class_1792 field_8665 = null;
    public static final class_1792 field_8674 = null;
    public static final class_1792 field_8678 = null;
    public static final class_1792 field_8680 = null;
    public static final class_1792 field_8687 = null;
    public static final class_1792 field_8694 = null;
    public static final class_1792 field_8695 = null;
    public static final class_1792 field_8696 = null;
    public static final class_1792 field_8699 = null;
    public static final class_1792 field_8705 = null;
    public static final class_1792 field_8711 = null;
    public static final class_1792 field_8713 = null;
    public static final class_1792 field_8719 = null;
    public static final class_1792 field_8725 = null;
    public static final class_1792 field_8726 = null;
    public static final class_1792 field_8741 = null;
    public static final class_1792 field_8743 = null;
    public static final class_1792 field_8745 = null;
    public static final class_1792 field_8748 = null;
    public static final class_1792 field_8752 = null;
    public static final class_1792 field_8753 = null;
    public static final class_1792 field_8759 = null;
    public static final class_1792 field_8777 = null;
    public static final class_1792 field_8788 = null;
    public static final class_1792 field_8794 = null;
    public static final class_1792 field_8802 = null;
    public static final class_1792 field_8805 = null;
    public static final class_1792 field_8807 = null;
    public static final class_1792 field_8814 = null;
    public static final class_1792 field_8845 = null;
    public static final class_1792 field_8861 = null;
    public static final class_1792 field_8862 = null;
    public static final class_1792 field_8868 = null;
    public static final class_1792 field_8884 = null;
    public static final class_1792 field_8894 = null;
    protected class_1802() {}
}
