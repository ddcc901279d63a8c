// Stand-in for Minecraft's ItemStack (class_1799): only what this mod calls.
package net.minecraft;

public final class class_1799 implements class_9322 {
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); } // set
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); } // remove
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); } // get
    public <T> T method_57825(class_9331<? extends T> type, T fallback) { T v = (T) components.get(type); return v != null ? v : fallback; } // getOrDefault
    private final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();
    public static class_9139<class_9129, class_1799> field_49268; // OPTIONAL_PACKET_CODEC
    public static class_1799 field_8037; // EMPTY
    protected class_1799() {}
    public class_1799(class_1935 item) {  }
    public class_1799(class_1935 item, int count) {  }
    public class_1799(class_6880<class_1792> entry, int count) {  }
    public boolean method_31573(class_6862 tagKey) { return false; } // isIn
    public boolean method_31574(class_1792 item) { return false; } // isOf
    public static boolean method_31577(class_1799 itemStack, class_1799 itemStack2) { return false; } // areItemsAndComponentsEqual
    public class_2520 method_57358(class_7225.class_7874 wrapperLookup) { return null; } // encode
    public static class_1799 method_57359(class_7225.class_7874 wrapperLookup, class_2487 nbtCompound) { return null; } // fromNbtOrEmpty
    public static java.util.Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) { return null; } // fromNbt
    public class_9304 method_58657() { return null; } // getEnchantments
    public class_1792 method_7909() { return null; } // getItem
    public int method_7914() { return 0; } // getMaxCount
    public int method_7919() { return 0; } // getDamage
    public void method_7933(int i) {} // increment
    public void method_7934(int i) {} // decrement
    public int method_7936() { return 0; } // getMaxDamage
    public void method_7939(int i) {} // setCount
    public int method_7947() { return 0; } // getCount
    public void method_7956(int amount, class_3218 world, class_3222 player, java.util.function.Consumer<class_1792> breakCallback) {} // damage
    public boolean method_7960() { return false; } // isEmpty
    public boolean method_7963() { return false; } // isDamageable
    public class_2561 method_7964() { return null; } // getName
    public void method_7970(int i, class_1309 livingEntity, class_1304 equipmentSlot) {} // damage
    public class_1799 method_7971(int i) { return this; } // split
    public class_1799 method_7972() { return this; } // copy
    public static boolean method_7973(class_1799 itemStack, class_1799 itemStack2) { return false; } // areEqual
    public void method_7974(int i) {} // setDamage
    public void method_7978(class_6880 registryEntry, int i) {} // addEnchantment
    public boolean method_7986() { return false; } // isDamaged
}
