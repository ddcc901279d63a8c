// Stand-in for Minecraft's ActiveTargetGoal (class_1400): only what this mod calls.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1405 {
    protected class_1400() {}
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {  }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) {  }
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, java.util.function.Predicate<class_1309> targetPredicate) {  }
}
