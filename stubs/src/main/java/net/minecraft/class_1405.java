// Stand-in for Minecraft's TrackTargetGoal (class_1405): only what this mod calls.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected class_1308 mob;
    protected class_1405() {}
    protected class_1405(class_1308 mob) { this.mob = mob; }
    /** Goes on while the target lives in the mob's world within its follow range. */
    public boolean method_6266() { class_1309 t = mob.method_5968(); double r = mob.method_45325(class_5134.field_23717); return t != null && t.method_5805() && t.method_37908() == mob.method_37908() && mob.method_5858(t) <= r * r; } // shouldContinue
    public void method_6270() { mob.method_5980(null); } // stop
}
