// Stand-in for Minecraft's LingeringPotionItem (class_1803): only what this mod calls.
package net.minecraft;

public class class_1803 extends class_1812 {
    protected class_1803() {}
}
