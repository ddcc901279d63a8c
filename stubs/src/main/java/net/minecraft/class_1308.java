// Stand-in for Minecraft's MobEntity (class_1308): only what this mod calls.
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_8152, class_9460, class_9817 {
    public static class_5132.class_5133 method_26828() { return new class_5132.class_5133().method_26868(class_5134.field_23719, 0.7).method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23717, 16.0).method_26868(class_5134.field_47761, 0.6); } // createMobAttributes
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); } // interact
    public void method_5773() { super.method_5773(); if (aiDisabled || method_37908() == null || method_37908().field_9236 || method_29504()) return; field_6185.method_6275(); field_6201.method_6275(); navigation.method_6360(); } // tick
    public class_1355 field_6185; // targetSelector
    public int field_6194; // experiencePoints
    public class_1355 field_6201; // goalSelector
    public class_1335 field_6207; // moveControl
    protected class_1308() { this(null, null); }
    private class_1408 navigation; private final class_1333 lookControl = new class_1333(); private boolean aiDisabled; private class_1309 target;
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); field_6201 = new class_1355(); field_6185 = new class_1355(); navigation = method_5965(world); if (world != null && !world.field_9236) method_5959(); }
    public boolean method_17326() { return false; } // cannotDespawn
    /**
     * Ignored here; in the game the penalty is stored and used by the mob's pathfinding.
     */
    public void method_5941(class_7 pathNodeType, float f) {} // setPathfindingPenalty
    public class_1408 method_5942() { return navigation; } // getNavigation
    /**
     * Gives null here, where the game's initialize returns the entityData it is given.
     */
    public class_1315 method_5943(class_5425 serverWorldAccess, class_1266 localDifficulty, class_3730 spawnReason, class_1315 entityData) { return null; } // initialize
    protected void method_5959() {} // initGoals
    protected class_1408 method_5965(class_1937 world) { return new class_1408(this, world) {}; } // createNavigation
    public void method_5966() {} // playAmbientSound
    public int method_5970() { return 0; } // getMinAmbientSoundDelay
    /**
     * Does nothing here, while the game's setPersistent keeps the mob from despawning.
     */
    public void method_5971() {} // setPersistent
    public boolean method_5974(double d) { return false; } // canImmediatelyDespawn
    public void method_5977(boolean flag) { aiDisabled = flag; } // setAiDisabled
    public void method_5980(class_1309 livingEntity) { target = livingEntity; } // setTarget
    public class_1309 method_5968() { return target; } // getTarget
    public class_1333 method_5988() { return lookControl; } // getLookControl
    public class_1269 method_5992(class_1657 playerEntity, class_1268 hand) { return class_1269.field_5811; } // interactMob
    protected class_3414 method_5994() { return null; } // getAmbientSound
}
