// Stand-in for Minecraft's ActiveTargetGoal (class_1400): only what this mod calls.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1405 {
    private Class<T> targetClass; private int reciprocalChance; private java.util.function.Predicate<class_1309> predicate; private class_1309 found;
    protected class_1400() {}
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { this(mob, targetClass, 10, checkVisibility, false, null); }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) { this(mob, targetClass, 10, checkVisibility, checkCanNavigate, null); }
    /**
     * Both check flags are ignored, unlike Minecraft, which tests sight and reachable paths.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, java.util.function.Predicate<class_1309> targetPredicate) { super(mob); this.targetClass = targetClass; this.reciprocalChance = reciprocalChance; this.predicate = targetPredicate; }
    /** Now and then (one try in reciprocalChance) looks for the nearest living one of the class within follow range that the predicate accepts. */
    public boolean method_6264() { // canStart
        if (reciprocalChance > 0 && mob.method_59922().method_43048(reciprocalChance) != 0) return false;
        double r = mob.method_45325(class_5134.field_23717);
        found = null;
        for (T e : mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(r), e -> e != mob && !(e instanceof class_1657 p && (p.method_7337() || p.method_7325())) && (predicate == null || predicate.test(e))))
            if (found == null || mob.method_5858(e) < mob.method_5858(found)) found = e;
        return found != null;
    }
    public void method_6269() { mob.method_5980(found); } // start
}
