// Stand-in for Minecraft's TextFieldWidget (class_342): only what this mod calls.
package net.minecraft;

public class class_342 extends class_339 {
    protected class_342() {}
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {}
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_342 copyFrom, class_2561 text) {}
    public void method_1852(java.lang.String string) {} // setText
    public void method_1880(int i) {} // setMaxLength
    public java.lang.String method_1882() { return null; } // getText
}
