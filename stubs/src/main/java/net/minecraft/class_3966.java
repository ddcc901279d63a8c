// Stand-in for Minecraft's EntityHitResult (class_3966): only what this mod calls.
package net.minecraft;

public class class_3966 extends class_239 {
    protected class_3966() {}
    public class_1297 method_17782() { return null; } // getEntity
}
