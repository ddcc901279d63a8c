// Stand-in for Minecraft's Item (class_1792): only what this mod calls.
package net.minecraft;

public class class_1792 implements class_1935 {
    final class_1792.class_1793 settings;
    public class_1792(class_1792.class_1793 settings) { this.settings = settings; }
    /**
     * The game's Item has no such constructor; here default settings stand in, a stack of 64 with
     * no damage or food.
     */
    protected class_1792() { this(new class_1792.class_1793()); }
    public int getMaxCount() { return settings.maxCount; }
    public int getMaxDamage() { return settings.maxDamage; }
    public class_4174 getFood() { return settings.food; }
    public class_1792 method_8389() { return this; } // asItem
    public class_2561 method_7848() { class_2960 id = class_7923.field_41178.method_10221(this); return class_2561.method_43471(id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832()); } // getName
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        class_1799 stack = user.method_5998(hand);
        if (settings.food != null) { if (user.canConsume(settings.food.canAlwaysEat())) { user.method_6019(hand); return class_1271.method_22428(stack); } return class_1271.method_22431(stack); }
        return class_1271.method_22430(stack);
    }
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return settings.food != null ? user.method_18866(world, stack, settings.food) : stack; } // finishUsing
    public class_1839 method_7853(class_1799 stack) { return settings.food != null ? class_1839.field_8950 : class_1839.field_8952; } // getUseAction
    public int method_7881(class_1799 stack, class_1309 user) { return settings.food != null ? settings.food.eatTicks() : 0; } // getMaxUseTime
    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed"); // BASE_ATTACK_SPEED_MODIFIER_ID
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage"); // BASE_ATTACK_DAMAGE_MODIFIER_ID
    /** The components the settings give the item: its food, its maximum damage and its attribute modifiers. */
    public class_9323 method_57347() { return type -> type == class_9334.field_50075 ? settings.food != null : type == class_9334.field_50072 ? settings.maxDamage > 0 : type == class_9334.field_49636 && settings.attributeModifiers != null; } // getComponents
    /** The item's own attribute modifiers, which a stack whose component holds none carries (the game's armour gives its here). */
    public class_9285 getAttributeModifiers() { return class_9285.field_49326; }
    public void method_7840(class_1799 itemStack, class_1937 world, class_1309 livingEntity, int i) {} // onStoppedUsing
    public class_1269 method_7847(class_1799 itemStack, class_1657 playerEntity, class_1309 livingEntity, class_1268 hand) { return class_1269.field_5811; } // useOnEntity
    public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {} // appendTooltip
    public void method_7852(class_1937 world, class_1309 livingEntity, class_1799 itemStack, int i) {} // usageTick
    public class_1269 method_7884(class_1838 itemUsageContext) { return class_1269.field_5811; } // useOnBlock
    public void method_7888(class_1799 itemStack, class_1937 world, class_1297 entity, int i, boolean flag) {} // inventoryTick

    public static class class_1793 {
        int maxCount = 64, maxDamage; class_4174 food; class_1814 rarity = class_1814.field_8906; boolean fireproof; class_9285 attributeModifiers;
        public class_1793() {}
        public class_1792.class_1793 method_7889(int n) { maxCount = n; return this; } // maxCount
        public class_1792.class_1793 method_7895(int n) { maxDamage = n; maxCount = 1; return this; } // maxDamage
        public class_1792.class_1793 method_19265(class_4174 f) { food = f; return this; } // food
        public class_1792.class_1793 method_7894(class_1814 r) { rarity = r; return this; } // rarity
        public class_1792.class_1793 method_24359() { fireproof = true; return this; } // fireproof
        public class_1792.class_1793 method_57348(class_9285 m) { attributeModifiers = m; return this; } // attributeModifiers
    }

    /**
     * Empty here; the game's tooltip context also gives the registry lookup, the tick rate and map
     * states.
     */
    public interface class_9635 {
    }
}
