// Stand-in for Minecraft's GameOptions (class_315): only what this mod calls.
package net.minecraft;

public class class_315 {
    public class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement"); // forwardKey
    public class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement"); // leftKey
    public class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement"); // backKey
    public class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement"); // rightKey
    public class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay"); // useKey
    public class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory"); // inventoryKey
    public boolean field_1842; // hudHidden
    protected class_315() {}
}
