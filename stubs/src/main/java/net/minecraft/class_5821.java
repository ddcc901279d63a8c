// Stand-in for Minecraft's FeatureContext (class_5821): only what this mod calls.
package net.minecraft;

public class class_5821<FC extends class_3037> {
    protected class_5821() {}
    public class_5281 method_33652() { return null; } // getWorld
    public class_5819 method_33654() { return null; } // getRandom
    public class_2338 method_33655() { return null; } // getOrigin
}
