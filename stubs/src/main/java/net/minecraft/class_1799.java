// Stand-in for Minecraft's ItemStack (class_1799): only what this mod calls.
package net.minecraft;

public final class class_1799 implements class_9322 {
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); } // set
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); } // remove
    public <T> T method_57824(class_9331<? extends T> type) { Object v = components.get(type); return (T) (v != null || item == null ? v : type == class_9334.field_50075 ? item.getFood() : type == class_9334.field_49636 ? item.settings.attributeModifiers : null); } // get: the item's food and attribute modifiers are its stacks' defaults
    public <T> T method_57825(class_9331<? extends T> type, T fallback) { T v = method_57824(type); return v != null ? v : fallback; } // getOrDefault
    private final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0); // EMPTY
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.of((b, s) -> b.writeObject(s.method_7972()), b -> (class_1799) b.readObject()); // OPTIONAL_PACKET_CODEC
    private final class_1792 item; private int count;
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }
    public class_1799(class_6880<class_1792> entry, int count) { this(entry.comp_349(), count); }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; } // isEmpty
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public void method_7939(int c) { count = c; } // setCount
    public void method_7933(int n) { count += n; } // increment
    public void method_7934(int n) { count -= n; } // decrement
    public int method_7914() { return item == null ? 64 : item.getMaxCount(); } // getMaxCount
    public boolean method_31574(class_1792 other) { return method_7909() == other; } // isOf
    public boolean method_31573(class_6862<class_1792> tag) { return tag.contains(method_7909()); } // isIn
    public int method_7936() { Integer d = (Integer) components.get(class_9334.field_50072); return d != null ? d : item == null ? 0 : item.getMaxDamage(); } // getMaxDamage
    public boolean method_7963() { return method_7936() > 0; } // isDamageable
    public int method_7919() { return damage; } // getDamage
    /**
     * Clamps only below zero; the game also caps damage at the stack's maximum.
     */
    public void method_7974(int d) { damage = Math.max(0, d); } // setDamage
    public boolean method_7986() { return damage > 0; } // isDamaged
    private int damage;
    /**
     * No Unbreaking roll and no creative or unbreakable check here, unlike the game; reaching the
     * maximum takes one item and resets damage to 0.
     */
    public void method_7956(int amount, class_3218 world, class_3222 player, java.util.function.Consumer<class_1792> onBreak) { if (!method_7963()) return; damage += amount; if (damage >= method_7936()) { class_1792 i = method_7909(); method_7934(1); damage = 0; onBreak.accept(i); } } // damage
    public void method_7970(int amount, class_1309 entity, class_1304 slot) { method_7956(amount, null, null, i -> {}); } // damage
    /**
     * Enchantments are not copied, and an empty stack copies to a new stack, where the game
     * returns EMPTY.
     */
    public class_1799 method_7972() { class_1799 c = new class_1799(item, count); c.damage = damage; c.components.putAll(components); return c; } // copy
    public class_1799 method_7971(int amount) { int n = Math.min(amount, method_7947()); class_1799 c = method_7972(); c.method_7939(n); method_7934(n); return c; } // split
    public class_2561 method_7964() { class_2561 custom = (class_2561) components.get(class_9334.field_49631); return custom != null ? custom : method_7909().method_7848(); } // getName
    /**
     * Damage and enchantments sit outside the components here, so unlike the game they are not
     * compared.
     */
    public static boolean method_31577(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909() && a.components.equals(b.components); } // areItemsAndComponentsEqual
    public static boolean method_7973(class_1799 a, class_1799 b) { return a.method_7947() == b.method_7947() && method_31577(a, b); } // areEqual
    public class_9304 method_58657() { return enchantments; } // getEnchantments
    private final class_9304 enchantments = new class_9304();
    public void method_7978(class_6880<class_1887> enchantment, int level) { enchantments.set(enchantment, level); } // addEnchantment
    /**
     * Only id, count, damage and custom data are written; the game's codec also saves the other
     * changed components.
     */
    public class_2520 method_57358(class_7225.class_7874 registries) { class_2487 nbt = new class_2487(); nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(method_7909()))); nbt.method_10569("count", method_7947()); if (damage > 0) nbt.method_10569("damage", damage); if (components.get(class_9334.field_49628) instanceof class_9279 data) nbt.method_10566("custom_data", data.method_57461()); return nbt; } // encode
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) { return method_57360(registries, nbt).orElse(field_8037); } // fromNbtOrEmpty
    public static java.util.Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 element) { // fromNbt
        if (!(element instanceof class_2487 nbt)) return java.util.Optional.empty();
        class_2960 id = class_2960.method_12829(nbt.method_10558("id")); class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        if (item == null) return java.util.Optional.empty();
        class_1799 s = new class_1799(item, nbt.method_10545("count") ? nbt.method_10550("count") : 1); s.damage = nbt.method_10550("damage");
        if (nbt.method_10545("custom_data")) s.method_57379(class_9334.field_49628, class_9279.method_57456(nbt.method_10562("custom_data")));
        return java.util.Optional.of(s);
    }
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
