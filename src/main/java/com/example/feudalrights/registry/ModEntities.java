/*
 * Builds and registers a class_1299 for each mod entity class under the "feudalrights" namespace,
 * each held in a static final field. Each field passes a class_1300 builder to the register
 * helper. method_5903 makes the builder from the entity's constructor reference and a class_1311
 * constant, and method_17687 then sizes it. The helper builds it and hands it with its identifier
 * to class_2378.method_10230. Java runs these initializers once, in declaration order, when the
 * class is first initialized, so every entry exists as soon as any field or registerModEntities is
 * touched.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CannonEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.CaveDragonEntity;
import com.example.feudalrights.entity.CyclopsEntity;
import com.example.feudalrights.entity.FloatingPumpkinEntity;
import com.example.feudalrights.entity.GoblinEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.KoboldEntity;
import com.example.feudalrights.entity.LichEntity;
import com.example.feudalrights.entity.MinotaurEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.entity.RamEntity;
import com.example.feudalrights.entity.StoneGolemEntity;
import com.example.feudalrights.entity.TrebuchetEntity;
import com.example.feudalrights.entity.TrollEntity;
import com.example.feudalrights.entity.WarHorseEntity;
import com.example.feudalrights.entity.projectile.CannonballEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEntities {

    
    /**
     * The class_1311 argument groups the entries: peasant, guard, caravan and war horse use
     * field_6294; bandit through lich use field_6302; ram, cannon, trebuchet and cannonball use
     * field_17715.
     */
    public static final class_1299<PeasantEntity> PEASANT = register(
        "peasant", 
        class_1299.class_1300.method_5903(PeasantEntity::new, class_1311.field_6294)
            .method_17687(0.6f, 1.8f)
    );

    
    public static final class_1299<GuardEntity> GUARD = register(
        "guard", 
        class_1299.class_1300.method_5903(GuardEntity::new, class_1311.field_6294)
            .method_17687(0.6f, 1.8f)
    );
    
    public static final class_1299<BanditEntity> BANDIT = register(
        "bandit", 
        class_1299.class_1300.method_5903(BanditEntity::new, class_1311.field_6302)
            .method_17687(0.6f, 1.8f)
    );
    
    public static final class_1299<JackBossEntity> JACK_BOSS = register(
        "jack_boss", 
        class_1299.class_1300.method_5903(JackBossEntity::new, class_1311.field_6302)
            .method_17687(0.9f, 3.5f)
    );
    

    public static final class_1299<FloatingPumpkinEntity> FLOATING_PUMPKIN = register(
        "floating_pumpkin", 
        class_1299.class_1300.method_5903(FloatingPumpkinEntity::new, class_1311.field_6302)
            .method_17687(0.9f, 1.8f)
    );
    
    
    public static final class_1299<GoblinEntity> GOBLIN = register(
        "goblin", 
        class_1299.class_1300.method_5903(GoblinEntity::new, class_1311.field_6302)
            .method_17687(0.6f, 1.0f) 
    );

    public static final class_1299<KoboldEntity> KOBOLD = register(
        "kobold", 
        class_1299.class_1300.method_5903(KoboldEntity::new, class_1311.field_6302)
            .method_17687(0.6f, 1.2f) 
    );

    public static final class_1299<CyclopsEntity> CYCLOPS = register(
        "cyclops", 
        class_1299.class_1300.method_5903(CyclopsEntity::new, class_1311.field_6302)
            .method_17687(2.2f, 4.2f) 
    );

    /**
     * Only this entry and CANNON pass method_17687 a first float larger than the second (3.5f
     * against 3.0f here), while CARAVAN and CANNONBALL pass equal pairs.
     */
    public static final class_1299<CaveDragonEntity> CAVE_DRAGON = register(
        "cave_dragon", 
        class_1299.class_1300.method_5903(CaveDragonEntity::new, class_1311.field_6302)
            .method_17687(3.5f, 3.0f) 
    );

    public static final class_1299<MinotaurEntity> MINOTAUR = register(
        "minotaur", 
        class_1299.class_1300.method_5903(MinotaurEntity::new, class_1311.field_6302)
            .method_17687(1.4f, 2.7f) 
    );
    
    public static final class_1299<StoneGolemEntity> STONE_GOLEM = register(
        "stone_golem", 
        class_1299.class_1300.method_5903(StoneGolemEntity::new, class_1311.field_6302)
            .method_17687(1.8f, 3.2f) 
    );

    public static final class_1299<TrollEntity> TROLL = register(
        "troll", 
        class_1299.class_1300.method_5903(TrollEntity::new, class_1311.field_6302)
            .method_17687(1.6f, 2.9f) 
    );
    
    public static final class_1299<LichEntity> LICH = register(
        "lich", 
        class_1299.class_1300.method_5903(LichEntity::new, class_1311.field_6302)
            .method_17687(0.9f, 2.4f) 
    );

    public static final class_1299<RamEntity> RAM = register(
        "ram", 
        class_1299.class_1300.method_5903(RamEntity::new, class_1311.field_17715)
            .method_17687(1.95f, 2.2f) 
    );


    public static final class_1299<CannonEntity> CANNON = register(
        "cannon", 
        class_1299.class_1300.method_5903(CannonEntity::new, class_1311.field_17715)
            .method_17687(1.5f, 1.0f) 
    );

    public static final class_1299<TrebuchetEntity> TREBUCHET = register(
        "trebuchet", 
        class_1299.class_1300.method_5903(TrebuchetEntity::new, class_1311.field_17715)
            .method_17687(2.5f, 3.0f) 
    );

    public static final class_1299<CaravanEntity> CARAVAN = register(
        "caravan", 
        class_1299.class_1300.method_5903(CaravanEntity::new, class_1311.field_6294)
            .method_17687(1.4f, 1.4f) 
    );

    /**
     * The identifier path is "cannonball_entity", not "cannonball", and the same string goes to
     * method_5905. The explicit <CannonballEntity> argument fixes the builder's type, so register
     * returns class_1299<CannonballEntity>.
     */
    public static final class_1299<CannonballEntity> CANNONBALL = register(
        "cannonball_entity",
        class_1299.class_1300.<CannonballEntity>method_5903(CannonballEntity::new, class_1311.field_17715)
            .method_17687(0.25f, 0.25f) 
    );
    
    
    /**
     * Does inline what register does: "war_horse" appears once in the identifier and once in
     * method_5905, so a rename has to change both strings to keep them equal.
     */
    public static final class_1299<WarHorseEntity> WAR_HORSE = class_2378.method_10230(
        class_7923.field_41177, 
        class_2960.method_60655("feudalrights", "war_horse"), 
        class_1299.class_1300.method_5903(WarHorseEntity::new, class_1311.field_6294)
            .method_17687(1.4f, 1.6f) 
            .method_5905("war_horse") 
    );

    /**
     * Uses one name for both the identifier path and the method_5905 argument, so the two cannot
     * drift apart. Each field stores what class_2378.method_10230 returns.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("feudalrights", name), builder.method_5905(name));
    }

    /**
     * The empty body is enough: calling any static method makes Java initialize the class, which
     * runs every field initializer above and so performs all the registrations.
     */
    public static void registerModEntities() {
    }
}
