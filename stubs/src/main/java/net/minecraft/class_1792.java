// Stand-in for Minecraft's Item (class_1792): only what this mod calls.
package net.minecraft;

public class class_1792 implements class_1935 {
    public static final class_2960 field_8001 = class_2960.method_60656("field_8001"); // BASE_ATTACK_SPEED_MODIFIER_ID
    public static final class_2960 field_8006 = class_2960.method_60656("field_8006"); // BASE_ATTACK_DAMAGE_MODIFIER_ID
    protected class_1792() {}
    public class_1792(class_1792.class_1793 settings) {  }
    public class_9323 method_57347() { return null; } // getComponents
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return null; } // use
    public void method_7840(class_1799 itemStack, class_1937 world, class_1309 livingEntity, int i) {} // onStoppedUsing
    public class_1269 method_7847(class_1799 itemStack, class_1657 playerEntity, class_1309 livingEntity, class_1268 hand) { return null; } // useOnEntity
    public class_2561 method_7848() { return null; } // getName
    public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {} // appendTooltip
    public void method_7852(class_1937 world, class_1309 livingEntity, class_1799 itemStack, int i) {} // usageTick
    public class_1839 method_7853(class_1799 itemStack) { return null; } // getUseAction
    public class_1799 method_7861(class_1799 itemStack, class_1937 world, class_1309 livingEntity) { return null; } // finishUsing
    public int method_7881(class_1799 itemStack, class_1309 livingEntity) { return 0; } // getMaxUseTime
    public class_1269 method_7884(class_1838 itemUsageContext) { return null; } // useOnBlock
    public void method_7888(class_1799 itemStack, class_1937 world, class_1297 entity, int i, boolean flag) {} // inventoryTick

    public static class class_1793 {
        public class_1793() {  }
        public class_1792.class_1793 method_19265(class_4174 foodComponent) { return this; } // food
        public class_1792.class_1793 method_24359() { return this; } // fireproof
        public class_1792.class_1793 method_57348(class_9285 attributeModifiersComponent) { return this; } // attributeModifiers
        public class_1792.class_1793 method_7889(int i) { return this; } // maxCount
        public class_1792.class_1793 method_7894(class_1814 rarity) { return this; } // rarity
        public class_1792.class_1793 method_7895(int i) { return this; } // maxDamage
    }

    public interface class_9635 {
    }
}
