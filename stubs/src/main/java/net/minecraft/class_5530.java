// Stand-in for Minecraft's NoPenaltySolidTargeting (class_5530): only what this mod calls.
package net.minecraft;

public class class_5530 {
    protected class_5530() {}
    /** A random point within the horizontal range of the mob, toward (dx, dz) give or take the angle, at the mob's height. */
    public static class_243 method_31504(class_1314 mob, int range, int vertical, int startHeight, double dx, double dz, double angle) { // find
        double a = Math.atan2(dz, dx) + (mob.method_59922().method_43058() * 2 - 1) * angle, d = 1 + mob.method_59922().method_43058() * (range - 1);
        // Never null here, while Minecraft may find no point.
        return new class_243(mob.method_23317() + Math.cos(a) * d, mob.method_23318(), mob.method_23321() + Math.sin(a) * d);
    }
}
