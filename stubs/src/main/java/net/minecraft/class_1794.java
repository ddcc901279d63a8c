// Stand-in for Minecraft's HoeItem (class_1794): only what this mod calls.
package net.minecraft;

public class class_1794 extends class_1766 {
    protected class_1794() {}
    /**
     * Unlike the game's hoe, this tills no soil.
     */
    public class_1794(class_1832 material, class_1792.class_1793 settings) { super(material, class_6862.method_40092(null, class_2960.method_60656("mineable/hoe")), settings); }
}
