// Stand-in for Minecraft's RecipeManager (class_1863): only what this mod calls.
package net.minecraft;

public class class_1863 {
    public class_1863() {  }
}
