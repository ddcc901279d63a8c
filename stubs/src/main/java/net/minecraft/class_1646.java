// Stand-in for Minecraft's VillagerEntity (class_1646): only what this mod calls.
package net.minecraft;

public class class_1646 extends class_1296 {
    protected class_1646() {}
}
