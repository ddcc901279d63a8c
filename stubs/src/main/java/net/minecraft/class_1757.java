// Stand-in for Minecraft's ChorusFruitItem (class_1757): only what this mod calls.
package net.minecraft;

public class class_1757 extends class_1792 {
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { // finishUsing
        class_1799 result = super.method_7861(stack, world, user);
        if (!world.field_9236 && world instanceof class_3218 sw) {
            // Shifts only x and z, unchecked; the game also varies the height and seeks safe
            // ground.
            class_243 to = user.method_19538().method_1031((user.method_59922().method_43058() - 0.5) * 16, 0, (user.method_59922().method_43058() - 0.5) * 16);
            if (user instanceof class_3222 p) p.method_5731(new class_5454(sw, to)); else user.method_33574(to);
        }
        return result;
    }
    public class_1757(class_1792.class_1793 settings) { super(settings); }
    protected class_1757() {}
}
