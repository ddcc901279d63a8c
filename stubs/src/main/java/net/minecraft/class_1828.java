// Stand-in for Minecraft's SplashPotionItem (class_1828): only what this mod calls.
package net.minecraft;

public class class_1828 extends class_1812 {
    protected class_1828() {}
    public class_1828(class_1792.class_1793 settings) { super(settings); }
}
