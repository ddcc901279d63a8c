/*
 * Creates the mod's block instances as static constants when ModBlocks is first loaded, and
 * registerModBlocks then puts each one into class_7923 registries under the feudalrights
 * namespace. Each block is registered together with a class_1747 under the same identifier. The
 * method then builds and registers the class_2591 type objects and attaches two Fabric item-group
 * listeners. The block constants exist as soon as the class is initialized. The class_2591 fields
 * are assigned only inside registerModBlocks, so they stay null until that method has run.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.block.AssemblyTableBlock;
import com.example.feudalrights.block.AssemblyTableBlockEntity;
import com.example.feudalrights.block.BallistaBlock;
import com.example.feudalrights.block.BallistaBlockEntity;
import com.example.feudalrights.block.BellowsBlock;
import com.example.feudalrights.block.BellowsBlockEntity;
import com.example.feudalrights.block.BloomeryBlock;
import com.example.feudalrights.block.BloomeryBlockEntity;
import com.example.feudalrights.block.ExplosiveBarrelBlock;
import com.example.feudalrights.block.ExportBlock;
import com.example.feudalrights.block.ExportTableBlockEntity;
import com.example.feudalrights.block.ForgeBlock;
import com.example.feudalrights.block.ForgeBlockEntity;
import com.example.feudalrights.block.ForgingAnvilBlock;
import com.example.feudalrights.block.ForgingAnvilBlockEntity;
import com.example.feudalrights.block.GuildTableBlock;
import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.HearthstoneBlock;
import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.block.InfirmaryBlock;
import com.example.feudalrights.block.InfirmaryBlockEntity;
import com.example.feudalrights.block.MagicAltarBlock;
import com.example.feudalrights.block.MagicAltarBlockEntity;
import com.example.feudalrights.block.MailboxBlock;
import com.example.feudalrights.block.MailboxBlockEntity;
import com.example.feudalrights.block.MarketBlock;
import com.example.feudalrights.block.MarketBlockEntity;
import com.example.feudalrights.block.MintBlock;
import com.example.feudalrights.block.OilCauldronBlock;
import com.example.feudalrights.block.OilCauldronBlockEntity;
import com.example.feudalrights.block.OutpostBlock;
import com.example.feudalrights.block.OutpostBlockEntity;
import com.example.feudalrights.block.PortcullisBlock;
import com.example.feudalrights.block.QuenchBarrelBlock;
import com.example.feudalrights.block.QuenchBarrelBlockEntity;
import com.example.feudalrights.block.QuestBoardBlock;
import com.example.feudalrights.block.RallyPointBlock;
import com.example.feudalrights.block.RallyPointBlockEntity;
import com.example.feudalrights.block.ReinforcedDoorBlock;
import com.example.feudalrights.block.ReinforcedStoneBlock;
import com.example.feudalrights.block.ResourceNodeBlock;
import com.example.feudalrights.block.ResourceNodeBlockEntity;
import com.example.feudalrights.block.RunetableBlock;
import com.example.feudalrights.block.RunetableBlockEntity;
import com.example.feudalrights.block.ShrineBlock;
import com.example.feudalrights.block.ShrineBlockEntity;
import com.example.feudalrights.block.SiegeBannerBlock;
import com.example.feudalrights.block.SiegeBannerBlockEntity;
import com.example.feudalrights.block.SiegeCampBlock;
import com.example.feudalrights.block.SiegeFrameBlock;
import com.example.feudalrights.block.SiegeLadderBlock;
import com.example.feudalrights.block.SpikeBlock;
import com.example.feudalrights.block.TradePostBlock;
import com.example.feudalrights.block.TradePostBlockEntity;
import com.example.feudalrights.block.dungeon.AbyssSpawnerBlock;
import com.example.feudalrights.block.dungeon.AbyssSpawnerBlockEntity;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Several public fields, such as the class_2591 ones, are assigned in this class but never read
 * within it.
 */
@SuppressWarnings("unused")
public class ModBlocks {
    
    /**
     * Built during class initialization, before registerModBlocks runs. The method_9631 lambda
     * ignores its state argument and gives 12 for every state; MAGIC_ALTAR below uses the same
     * form with 10.
     */
    public static final class_2248 HEARTHSTONE = new HearthstoneBlock(
        class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16009)
            .method_9632(4f)
            .method_22488()
            .method_9631(state -> 12)
    );
    /**
     * Shares the method_9629(-1f, 3600000f) pair with every SPAWNER_ constant and is the only
     * non-spawner block using it. It also gets its own type, RESOURCE_NODE_ENTITY, in
     * registerModBlocks.
     */
    public static final class_2248 RESOURCE_NODE = new ResourceNodeBlock(
        class_4970.class_2251.method_9637()
            .method_9629(-1f, 3600000f) // Unbreakable
            .method_22488()
    );
    /**
     * The block class is ExportBlock, while EXPORT_TABLE_ENTITY builds ExportTableBlockEntity; the
     * two are tied together only by the registerBE call that passes this instance.
     */
    public static final class_2248 EXPORT_TABLE = new ExportBlock(class_4970.class_2251.method_9637().method_9632(2f).method_31710(class_3620.field_15996).method_22488());
    public static final class_2248 TRADE_POST = new TradePostBlock(class_4970.class_2251.method_9637().method_9632(2f).method_22488());
    /**
     * MINT_BLOCK gets no class_2591 field or registerBE call in this class, and the same holds for
     * QUEST_BOARD and EXPLOSIVE_BARREL below.
     */
    public static final class_2248 MINT_BLOCK = new MintBlock(class_4970.class_2251.method_9637().method_9632(3f).method_22488());
    public static final class_2248 MARKET_STALL = new MarketBlock(class_4970.class_2251.method_9637().method_9632(2f).method_22488());
    public static final class_2248 GUILD_TABLE = new GuildTableBlock(class_4970.class_2251.method_9637().method_9632(2.5f).method_22488());
    public static final class_2248 MAILBOX = new MailboxBlock(class_4970.class_2251.method_9637().method_9632(2f).method_22488());
    public static final class_2248 QUEST_BOARD = new QuestBoardBlock(class_4970.class_2251.method_9637().method_9632(2f).method_31710(class_3620.field_15996).method_22488());
    public static final class_2248 FORGING_ANVIL = new ForgingAnvilBlock(class_4970.class_2251.method_9637().method_9632(4f).method_31710(class_3620.field_16005).method_22488());
    public static final class_2248 EXPLOSIVE_BARREL = new ExplosiveBarrelBlock(class_4970.class_2251.method_9637().method_9632(2.5f).method_31710(class_3620.field_15996).method_22488());

    /**
     * Declared here with the other siege blocks, which registerModBlocks adds to the field_40202
     * listener rather than field_40197.
     */
    public static final class_2248 SIEGE_BANNER = new SiegeBannerBlock(class_4970.class_2251.method_9637().method_9632(0.5f).method_31710(class_3620.field_16020).method_22488());
    public static final class_2248 SIEGE_CAMP = new SiegeCampBlock(class_4970.class_2251.method_9637().method_9632(0.8f).method_22488());
    public static final class_2248 RALLY_POINT = new RallyPointBlock(class_4970.class_2251.method_9637().method_9632(2f).method_22488());
    
    /**
     * BALLISTA and OIL_CAULDRON each receive a block entity type in registerModBlocks; SIEGE_CAMP
     * above does not.
     */
    public static final class_2248 BALLISTA = new BallistaBlock(class_4970.class_2251.method_9637().method_9632(2.5f).method_22488());
    public static final class_2248 OIL_CAULDRON = new OilCauldronBlock(class_4970.class_2251.method_9637().method_9632(2f).method_22488());
    
    // Defensive Structures
    public static final class_2248 IRON_SPIKES = new SpikeBlock(class_4970.class_2251.method_9637().method_9632(3.0f).method_22488());
    /**
     * REINFORCED_DOOR, REINFORCED_STONE and PORTCULLIS pass two values to method_9629 instead of
     * one to method_9632. Their second value, 1200.0f, is therefore set separately from the first,
     * 5.0f or 4.0f.
     */
    public static final class_2248 REINFORCED_DOOR = new ReinforcedDoorBlock(class_4970.class_2251.method_9637().method_9629(5.0f, 1200.0f).method_22488());
    /**
     * This is the only chain here that calls method_29292 and the only one that omits
     * method_22488. Making it match its neighbours would change both settings.
     */
    public static final class_2248 REINFORCED_STONE = new ReinforcedStoneBlock(class_4970.class_2251.method_9637().method_9629(5.0f, 1200.0f).method_29292().method_31710(class_3620.field_16023));
    public static final class_2248 PORTCULLIS = new PortcullisBlock(class_4970.class_2251.method_9637().method_9629(4.0f, 1200.0f).method_22488());
    /**
     * SIEGE_LADDER is the only block that adds method_9634 after method_22488.
     */
    public static final class_2248 SIEGE_LADDER = new SiegeLadderBlock(class_4970.class_2251.method_9637().method_9632(0.4f).method_22488().method_9634());

    public static final class_2248 MAGIC_ALTAR = new MagicAltarBlock(class_4970.class_2251.method_9637().method_9632(3.0f).method_9631(state -> 10).method_22488());
    public static final class_2248 SHRINE = new ShrineBlock(class_4970.class_2251.method_9637().method_9632(1.5f).method_22488());
    public static final class_2248 INFIRMARY = new InfirmaryBlock(class_4970.class_2251.method_9637().method_9632(0.8f).method_22488());
    public static final class_2248 OUTPOST = new OutpostBlock(class_4970.class_2251.method_9637().method_9632(2.0f).method_31710(class_3620.field_15996).method_22488());
    /**
     * The second argument is read from ModEntities while ModBlocks is being initialized, so each
     * frame keeps whatever ModEntities.RAM, CANNON or TREBUCHET holds at that moment. The three
     * frames share SiegeFrameBlock and differ only in that argument and in method_9632: 2.0f for
     * RAM_FRAME and 3.0f for the other two.
     */
    public static final class_2248 RAM_FRAME = new SiegeFrameBlock(class_4970.class_2251.method_9637().method_9632(2.0f).method_22488(), ModEntities.RAM);
    public static final class_2248 CANNON_FRAME = new SiegeFrameBlock(class_4970.class_2251.method_9637().method_9632(3.0f).method_22488(), ModEntities.CANNON);
    public static final class_2248 TREBUCHET_FRAME = new SiegeFrameBlock(class_4970.class_2251.method_9637().method_9632(3.0f).method_22488(), ModEntities.TREBUCHET);
    public static final class_2248 RUNETABLE = new RunetableBlock(class_4970.class_2251.method_9637().method_9632(3.0f).method_22488());
    
    // Forge / Metallurgy System
    public static final class_2248 FORGE = new ForgeBlock(class_4970.class_2251.method_9637().method_9632(3.0f).method_22488());
    public static final class_2248 BELLOWS = new BellowsBlock(class_4970.class_2251.method_9637().method_9632(1.5f).method_22488());
    public static final class_2248 QUENCH_BARREL = new QuenchBarrelBlock(class_4970.class_2251.method_9637().method_9632(2.0f).method_22488());
    public static final class_2248 ASSEMBLY_TABLE = new AssemblyTableBlock(class_4970.class_2251.method_9637().method_9632(2.5f).method_22488());
    public static final class_2248 BLOOMERY = new BloomeryBlock(class_4970.class_2251.method_9637().method_9632(2.0f).method_22488());
    
    // The Abyss Spawners (Unbreakable)
    public static final class_2248 SPAWNER_MINOTAUR = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.MINOTAUR, false);
    /**
     * All eight spawners share one settings chain, including method_42327, which no other block
     * here calls. They differ only in the ModEntities argument read at class initialization and in
     * the boolean.
     */
    public static final class_2248 SPAWNER_GOBLIN = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.GOBLIN, false);
    public static final class_2248 SPAWNER_KOBOLD = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.KOBOLD, false);
    public static final class_2248 SPAWNER_TROLL = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.TROLL, false);
    public static final class_2248 SPAWNER_CYCLOPS = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.CYCLOPS, false);
    public static final class_2248 SPAWNER_CAVE_DRAGON = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.CAVE_DRAGON, false);
    public static final class_2248 SPAWNER_STONE_GOLEM = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.STONE_GOLEM, false);
    /**
     * The constant name ends in _BOSS but passes ModEntities.LICH. It is the only spawner
     * constructed with true as the last argument.
     */
    public static final class_2248 SPAWNER_LICH_BOSS = new AbyssSpawnerBlock(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).method_42327().method_22488(), ModEntities.LICH, true);

    // Block Entities
    public static class_2591<QuenchBarrelBlockEntity> QUENCH_BARREL_ENTITY;
    /**
     * These class_2591 fields are not final because registerModBlocks assigns them after the
     * blocks are registered. Until that method has run each one is null, so any code that reads
     * them must run after it.
     */
    public static class_2591<BloomeryBlockEntity> BLOOMERY_ENTITY;
    public static class_2591<AssemblyTableBlockEntity> ASSEMBLY_TABLE_ENTITY;
    public static class_2591<ForgeBlockEntity> FORGE_ENTITY;

    public static class_2591<HearthstoneBlockEntity> HEARTHSTONE_ENTITY;
    public static class_2591<ExportTableBlockEntity> EXPORT_TABLE_ENTITY;
    public static class_2591<SiegeBannerBlockEntity> SIEGE_BANNER_ENTITY;
    public static class_2591<ResourceNodeBlockEntity> RESOURCE_NODE_ENTITY;
    public static class_2591<MailboxBlockEntity> MAILBOX_ENTITY;
    public static class_2591<GuildTableBlockEntity> GUILD_TABLE_ENTITY;
    public static class_2591<RallyPointBlockEntity> RALLY_POINT_ENTITY;
    public static class_2591<BallistaBlockEntity> BALLISTA_ENTITY;
    public static class_2591<OilCauldronBlockEntity> OIL_CAULDRON_ENTITY;

    public static class_2591<MagicAltarBlockEntity> MAGIC_ALTAR_ENTITY;
    public static class_2591<ShrineBlockEntity> SHRINE_ENTITY;

    public static class_2591<MarketBlockEntity> MARKET_STALL_ENTITY;
    public static class_2591<InfirmaryBlockEntity> INFIRMARY_ENTITY;
    public static class_2591<OutpostBlockEntity> OUTPOST_ENTITY;
    public static class_2591<RunetableBlockEntity> RUNETABLE_ENTITY;
    public static class_2591<ForgingAnvilBlockEntity> FORGING_ANVIL_ENTITY;
    public static class_2591<TradePostBlockEntity> TRADE_POST_ENTITY;
    public static class_2591<BellowsBlockEntity> BELLOWS_ENTITY;
    public static class_2591<AbyssSpawnerBlockEntity> ABYSS_SPAWNER_ENTITY;

    /**
     * Runs in a fixed sequence: blocks with their class_1747 entries, then the three frames
     * written out inline, then the class_2591 types, then the item-group listeners. The block
     * instances already exist when this runs, because calling a static method first initializes
     * the class's static fields. Calling the method a second time would register every identifier
     * again.
     */
    public static void registerModBlocks() {
        // Each call, for example register(HEARTHSTONE, "hearthstone"), produces
        // feudalrights:hearthstone in field_41175 for the block. It also registers a new
        // class_1747 under the same identifier in field_41178, so these names must be unique among
        // the blocks.
        register(HEARTHSTONE, "hearthstone");
        register(RESOURCE_NODE, "resource_node");
        register(EXPORT_TABLE, "export_table");
        register(TRADE_POST, "trade_post");
        register(MINT_BLOCK, "mint_block");
        register(MARKET_STALL, "market_stall");
        register(GUILD_TABLE, "guild_table");
        register(MAILBOX, "mailbox");
        register(QUEST_BOARD, "quest_board");
        register(FORGING_ANVIL, "forging_anvil");
        register(EXPLOSIVE_BARREL, "explosive_barrel");
        register(FORGE, "forge");
        register(BELLOWS, "bellows");
        register(QUENCH_BARREL, "quench_barrel");
        register(ASSEMBLY_TABLE, "assembly_table");
        register(BLOOMERY, "bloomery");

        register(SIEGE_BANNER, "siege_banner");
        register(SIEGE_CAMP, "siege_camp");
        register(RALLY_POINT, "rally_point");
        register(BALLISTA, "ballista");
        register(OIL_CAULDRON, "oil_cauldron");
        
        register(IRON_SPIKES, "iron_spikes");
        register(REINFORCED_DOOR, "reinforced_door");
        register(REINFORCED_STONE, "reinforced_stone");
        register(PORTCULLIS, "portcullis");
        register(SIEGE_LADDER, "siege_ladder");

        register(MAGIC_ALTAR, "magic_altar");
        register(SHRINE, "shrine");
        register(INFIRMARY, "infirmary");
        register(OUTPOST, "outpost");
        register(RUNETABLE, "runetable");
        
        // Register Blocks 
        register(SPAWNER_MINOTAUR, "spawner_minotaur");
        // Each of the eight spawner blocks gets its own block and class_1747 entry here, even
        // though all eight later share one class_2591.
        register(SPAWNER_GOBLIN, "spawner_goblin");
        register(SPAWNER_KOBOLD, "spawner_kobold");
        register(SPAWNER_TROLL, "spawner_troll");
        register(SPAWNER_CYCLOPS, "spawner_cyclops");
        register(SPAWNER_CAVE_DRAGON, "spawner_cave_dragon");
        register(SPAWNER_STONE_GOLEM, "spawner_stone_golem");
        register(SPAWNER_LICH_BOSS, "spawner_lich_boss");
        // The frames are registered with the same two calls register() makes, written out inline.
        // The block and its class_1747 must keep the same identifier, as register ensures for
        // every other block.
        class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655("feudalrights", "ram_frame"), RAM_FRAME);
        class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655("feudalrights", "cannon_frame"), CANNON_FRAME);
        class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655("feudalrights", "trebuchet_frame"), TREBUCHET_FRAME);
        // Each class_1747 wraps the same frame instance registered just above, with a new
        // class_1792.class_1793, exactly as register builds its entries.
        class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("feudalrights", "ram_frame"),
            new class_1747(RAM_FRAME, new class_1792.class_1793()));
        class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("feudalrights", "cannon_frame"),
            new class_1747(CANNON_FRAME, new class_1792.class_1793()));
        class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("feudalrights", "trebuchet_frame"),
            new class_1747(TREBUCHET_FRAME, new class_1792.class_1793()));

        // registerBE links each class_2591 to a single block instance and stores its return value
        // in the matching field. For example, HEARTHSTONE_ENTITY becomes
        // feudalrights:hearthstone_entity in field_41181, tied to HEARTHSTONE. The _entity suffix
        // keeps these names apart from the block identifiers.
        HEARTHSTONE_ENTITY = registerBE(HearthstoneBlockEntity::new, HEARTHSTONE, "hearthstone_entity");
        EXPORT_TABLE_ENTITY = registerBE(ExportTableBlockEntity::new, EXPORT_TABLE, "export_table_entity");
        SIEGE_BANNER_ENTITY = registerBE(SiegeBannerBlockEntity::new, SIEGE_BANNER, "siege_banner_entity");
        RESOURCE_NODE_ENTITY = registerBE(ResourceNodeBlockEntity::new, RESOURCE_NODE, "resource_node_entity");
        MAILBOX_ENTITY = registerBE(MailboxBlockEntity::new, MAILBOX, "mailbox_entity");
        GUILD_TABLE_ENTITY = registerBE(GuildTableBlockEntity::new, GUILD_TABLE, "guild_table_entity");
        RALLY_POINT_ENTITY = registerBE(RallyPointBlockEntity::new, RALLY_POINT, "rally_point_entity");
        BALLISTA_ENTITY = registerBE(BallistaBlockEntity::new, BALLISTA, "ballista_entity");
        OIL_CAULDRON_ENTITY = registerBE(OilCauldronBlockEntity::new, OIL_CAULDRON, "oil_cauldron_entity");

        MAGIC_ALTAR_ENTITY = registerBE(MagicAltarBlockEntity::new, MAGIC_ALTAR, "magic_altar_entity");
        SHRINE_ENTITY = registerBE(ShrineBlockEntity::new, SHRINE, "shrine_entity");

        MARKET_STALL_ENTITY = registerBE(MarketBlockEntity::new, MARKET_STALL, "market_stall_entity");
        TRADE_POST_ENTITY = registerBE(TradePostBlockEntity::new, TRADE_POST, "trade_post_entity");
        INFIRMARY_ENTITY = registerBE(InfirmaryBlockEntity::new, INFIRMARY, "infirmary_entity");
        OUTPOST_ENTITY = registerBE(OutpostBlockEntity::new, OUTPOST, "outpost_entity");
        RUNETABLE_ENTITY = registerBE(RunetableBlockEntity::new, RUNETABLE, "runetable_entity");
        FORGING_ANVIL_ENTITY = registerBE(ForgingAnvilBlockEntity::new, FORGING_ANVIL, "forging_anvil_entity");
        FORGE_ENTITY = registerBE(ForgeBlockEntity::new, FORGE, "forge_entity");
        QUENCH_BARREL_ENTITY = registerBE(QuenchBarrelBlockEntity::new, QUENCH_BARREL, "quench_barrel_entity");
        ASSEMBLY_TABLE_ENTITY = registerBE(AssemblyTableBlockEntity::new, ASSEMBLY_TABLE, "assembly_table_entity");
        BLOOMERY_ENTITY = registerBE(BloomeryBlockEntity::new, BLOOMERY, "bloomery_entity");
        BELLOWS_ENTITY = registerBE(BellowsBlockEntity::new, BELLOWS, "bellows_entity");
        
        // One AbyssSpawnerBlockEntity factory serves all eight spawner blocks through a single
        // class_2591. A new spawner block has to be added to this argument list, to the constants,
        // and to the register calls.
        ABYSS_SPAWNER_ENTITY = registerBEMulti(AbyssSpawnerBlockEntity::new, "abyss_spawner_entity",
            SPAWNER_MINOTAUR, SPAWNER_GOBLIN, SPAWNER_KOBOLD, SPAWNER_TROLL, SPAWNER_CYCLOPS, SPAWNER_CAVE_DRAGON, SPAWNER_STONE_GOLEM, SPAWNER_LICH_BOSS);

        // Fabric invokes this listener when the entries for field_40197 are collected, not while
        // registerModBlocks runs. Content receives the blocks in the order written.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content -> {
            content.method_45421(HEARTHSTONE);
            content.method_45421(RESOURCE_NODE);
            content.method_45421(EXPORT_TABLE);
            content.method_45421(TRADE_POST);
            content.method_45421(MARKET_STALL);
            content.method_45421(GUILD_TABLE);
            content.method_45421(MINT_BLOCK);
            content.method_45421(MAILBOX);
            content.method_45421(INFIRMARY);
            content.method_45421(RUNETABLE);
            content.method_45421(QUEST_BOARD); 
            content.method_45421(FORGING_ANVIL);
            content.method_45421(MAGIC_ALTAR);
            content.method_45421(SHRINE);
            content.method_45421(FORGE);
            content.method_45421(BELLOWS);
            content.method_45421(BLOOMERY);
            content.method_45421(ASSEMBLY_TABLE);

            
            // The spawners follow the utility blocks inside the same field_40197 listener.
            content.method_45421(SPAWNER_MINOTAUR);
            content.method_45421(SPAWNER_GOBLIN);
            content.method_45421(SPAWNER_KOBOLD);
            content.method_45421(SPAWNER_TROLL);
            content.method_45421(SPAWNER_CYCLOPS);
            content.method_45421(SPAWNER_CAVE_DRAGON);
            content.method_45421(SPAWNER_STONE_GOLEM);
            content.method_45421(SPAWNER_LICH_BOSS);
        });

        // A second listener on field_40202 collects the siege and defensive blocks. That includes
        // OUTPOST and EXPLOSIVE_BARREL, which are declared among the other groups above.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(content -> {

            content.method_45421(SIEGE_BANNER);
            content.method_45421(SIEGE_CAMP);
            content.method_45421(RALLY_POINT);
            content.method_45421(BALLISTA);
            content.method_45421(OIL_CAULDRON);

            content.method_45421(IRON_SPIKES);

            content.method_45421(SIEGE_LADDER);
            content.method_45421(OUTPOST);
            content.method_45421(EXPLOSIVE_BARREL);
            
            content.method_45421(REINFORCED_STONE);
            content.method_45421(REINFORCED_DOOR);
            content.method_45421(PORTCULLIS);

            // These are the same frame instances registered inline earlier, so they are added like
            // every other block.
            content.method_45421(RAM_FRAME);
            content.method_45421(CANNON_FRAME);
            content.method_45421(TREBUCHET_FRAME);
        });
    }

    /**
     * The identifier is always feudalrights:<name>. The block goes into field_41175, and a
     * class_1747 built from it with a new class_1792.class_1793 goes into field_41178. Nothing is
     * returned, so callers keep using their own block reference.
     */
    private static void register(class_2248 block, String name) {
        class_2378.method_10230(class_7923.field_41175,
                class_2960.method_60655("feudalrights", name), block);
        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("feudalrights", name),
                new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * Builds a class_2591 from factory and the one block passed, using
     * class_2591.class_2592.method_20528 and then method_11034(null). It registers the result in
     * field_41181 as feudalrights:<name> and returns what method_10230 returns, which the caller
     * stores in its static field.
     */
    private static <T extends class_2586> class_2591<T> registerBE(
            class_2591.class_5559<T> factory, class_2248 block, String name) {
        return class_2378.method_10230(
                class_7923.field_41181,
                class_2960.method_60655("feudalrights", name),
                class_2591.class_2592.method_20528(factory, block).method_11034(null));
    }

    /**
     * Works like registerBE but takes a varargs list, so one class_2591 covers every block passed.
     * The only caller passes the eight spawner constants.
     */
    private static <T extends class_2586> class_2591<T> registerBEMulti(
            class_2591.class_5559<T> factory, String name, class_2248... blocks) {
        return class_2378.method_10230(
                class_7923.field_41181,
                class_2960.method_60655("feudalrights", name),
                class_2591.class_2592.method_20528(factory, blocks).method_11034(null));
    }
}
