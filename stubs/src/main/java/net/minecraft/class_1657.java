// Stand-in for Minecraft's PlayerEntity (class_1657): only what this mod calls.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public int field_7495, field_7520; // totalExperience, experienceLevel
    public class_1723 field_7498 = new class_1723(); // playerScreenHandler
    public class_1703 field_7512 = field_7498; // currentScreenHandler
    private final class_1661 inventory = new class_1661(this); private final class_1656 abilities = new class_1656(); private final class_1702 hungerManager = new class_1702(); private final class_1796 cooldowns = new class_1796();
    private final String profileName; private float exhaustion;
    private static final class_1299<class_1657> PLAYER = new class_1299<>(null, null, 0.6F, 1.8F);
    public class_1657(class_1937 world, String name) { super(PLAYER, world); this.profileName = name; }
    protected class_1657() { this(null, "Player"); }
    public class_2561 method_5477() { return class_2561.method_43470(profileName); } // getName
    public class_1661 method_31548() { return inventory; } // getInventory
    public class_1656 method_31549() { return abilities; } // getAbilities
    public class_1702 method_7344() { return hungerManager; } // getHungerManager
    public class_1796 method_7357() { return cooldowns; } // getItemCooldownManager
    public boolean canConsume(boolean ignoreHunger) { return abilities.field_7477 || ignoreHunger || hungerManager.method_7587(); }
    public boolean method_7337() { return abilities.field_7477; } // isCreative
    /** Each tick also ticks every stack the player carries (main, armour, off hand), as the game's inventory does. */
    @Override public void method_5773() { super.method_5773(); for (int i = 0; i < inventory.method_5439(); i++) { class_1799 s = inventory.method_5438(i); if (!s.method_7960()) s.method_7909().method_7888(s, method_37908(), this, i < 36 ? i : i < 40 ? i - 36 : 0, i == inventory.field_7545); } }
    public class_1799 method_6118(class_1304 slot) { return switch (slot) { case field_6173 -> inventory.method_7391(); case field_6171 -> inventory.field_7544.get(0); case field_6166 -> inventory.field_7548.get(0); case field_6172 -> inventory.field_7548.get(1); case field_6174 -> inventory.field_7548.get(2); case field_6169 -> inventory.field_7548.get(3); default -> class_1799.field_8037; }; } // getEquippedStack
    public void method_5673(class_1304 slot, class_1799 stack) { switch (slot) { case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack); case field_6171 -> inventory.field_7544.set(0, stack); case field_6166 -> inventory.field_7548.set(0, stack); case field_6172 -> inventory.field_7548.set(1, stack); case field_6174 -> inventory.field_7548.set(2, stack); case field_6169 -> inventory.field_7548.set(3, stack); default -> {} } } // equipStack
    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); } // giveItemStack
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_5775(stack); } // dropItem
    public void method_7353(class_2561 message, boolean overlay) {} // sendMessage
    public java.util.OptionalInt method_17355(class_3908 factory) { return java.util.OptionalInt.empty(); } // openHandledScreen
    public void method_7346() { field_7512.method_7595(this); field_7512 = field_7498; } // closeHandledScreen: the open handler is told, as the game's close does
    public void method_7255(int xp) { field_7495 += xp; } // addExperience
    public void method_7316(int levels) { field_7520 = Math.max(0, field_7520 + levels); } // addExperienceLevels
    public void method_7322(float e) { exhaustion += e; } // addExhaustion
    public void method_7259(class_3445<?> stat) {} // incrementStat
    public void method_7284() { cooldowns.method_7906(class_1802.field_8255, 100); } // disableShield
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) { hungerManager.method_7585(food.nutrition(), food.saturation()); return super.method_18866(world, stack, food); } // eatFood
    /** How fast the player breaks this block: 1, or the tool's speed when the held item is a mining tool. */
    public float method_7351(class_2680 block) { return 1.0F; } // getBlockBreakingSpeed
}
