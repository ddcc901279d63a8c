// Stand-in for Minecraft's ToolItem (class_1831): only what this mod calls.
package net.minecraft;

public class class_1831 extends class_1792 {
    private class_1832 material;
    protected class_1831() {}
    /** As the game's tool does, the item takes its material's durability unless its settings give one. */
    public class_1831(class_1832 material, class_1792.class_1793 settings) { super(material instanceof class_1834 m && settings.maxDamage == 0 ? settings.method_7895(m.durability) : settings); this.material = material; }
    public class_1832 method_8022() { return material; } // getMaterial
}
