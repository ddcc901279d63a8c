// Stand-in for Minecraft's EntityNavigation (class_1408): only what this mod calls.
package net.minecraft;

public abstract class class_1408 {
    protected class_1308 mob; private class_243 target; private class_1297 targetEntity; private double speed;
    protected class_1408() {}
    protected class_1408(class_1308 mob, class_1937 world) { this.mob = mob; }
    public boolean method_23966() { return target != null || targetEntity != null; } // isFollowingPath
    public boolean method_6335(class_1297 entity, double d) { if (mob == null) return false; targetEntity = entity; target = null; speed = d; return true; } // startMovingTo
    public boolean method_6337(double d, double d2, double d3, double d4) { if (mob == null) return false; target = new class_243(d, d2, d3); targetEntity = null; speed = d4; return true; } // startMovingTo
    public void method_6340() { target = null; targetEntity = null; } // stop
    public void method_6354(boolean flag) {} // setCanSwim
    public boolean method_6357() { return !method_23966(); } // isIdle
    /** One tick: the mob walks straight toward the target (an entity: where it stands now) at speed times its movement speed, in blocks per tick, keeping its height unless it flies; the path ends on arrival. */
    public void method_6360() { // tick
        if (!method_23966()) return;
        if (targetEntity != null && targetEntity.method_31481()) { method_6340(); return; }
        class_243 to = targetEntity != null ? targetEntity.method_19538() : target;
        // Blocks are never consulted, unlike Minecraft, which finds a path around them.
        double dx = to.field_1352 - mob.method_23317(), dy = this instanceof class_1407 ? to.field_1351 - mob.method_23318() : 0, dz = to.field_1350 - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz), step = speed * mob.method_45325(class_5134.field_23719);
        if (dist <= step) { mob.method_5814(mob.method_23317() + dx, mob.method_23318() + dy, mob.method_23321() + dz); method_6340(); return; }
        mob.method_5814(mob.method_23317() + dx / dist * step, mob.method_23318() + dy / dist * step, mob.method_23321() + dz / dist * step);
        mob.method_36456((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90.0F);
    }
}
