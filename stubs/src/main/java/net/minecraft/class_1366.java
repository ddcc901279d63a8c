// Stand-in for Minecraft's MeleeAttackGoal (class_1366): only what this mod calls.
package net.minecraft;

public class class_1366 extends class_1352 {
    private class_1314 mob; private double speed; private int cooldown, updateCountdownTicks; private double targetX, targetY, targetZ;
    protected class_1366() {}
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) { this.mob = mob; this.speed = speed; method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406)); }
    public boolean method_6264() { class_1309 t = mob.method_5968(); return t != null && t.method_5805(); } // canStart
    public void method_6269() { mob.method_5942().method_6335(mob.method_5968(), speed); cooldown = 0; updateCountdownTicks = 0; } // start
    public void method_6270() { mob.method_5942().method_6340(); } // stop
    /** Walks to the target, making a new path every 4 to 10 ticks once the target has moved a block (or at a 5% chance) as the game does, and in between whenever it has none; within reach and once the cooldown of 20 ticks is over, swings and attacks. */
    public void method_6268() { // tick
        class_1309 t = mob.method_5968();
        if (t == null) return;
        mob.method_5988().method_6226(t, 30.0F, 30.0F);
        updateCountdownTicks = Math.max(updateCountdownTicks - 1, 0);
        if (updateCountdownTicks <= 0 && (t.method_5649(targetX, targetY, targetZ) >= 1.0 || mob.method_59922().method_43057() < 0.05F)) {
            targetX = t.method_23317(); targetY = t.method_23318(); targetZ = t.method_23321(); updateCountdownTicks = 4 + mob.method_59922().method_43048(7);
            mob.method_5942().method_6335(t, speed);
        } else if (!mob.method_5942().method_23966()) mob.method_5942().method_6335(t, speed);
        if (cooldown > 0) cooldown--;
        if (cooldown <= 0 && mob.method_5858(t) <= 4.0) { cooldown = 20; mob.method_6104(class_1268.field_5808); mob.method_6121(t); }
    }
}
