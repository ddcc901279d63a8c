// Stand-in for Minecraft's TextFieldWidget (class_342): only what this mod calls.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = ""; private int maxLength = 32;
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_342 copyFrom, class_2561 message) { this(textRenderer, x, y, width, height, message); if (copyFrom != null) text = copyFrom.text; }
    public void method_1852(String s) { text = s.length() > maxLength ? s.substring(0, maxLength) : s; } // setText
    public String method_1882() { return text; } // getText
    public void method_1880(int n) { maxLength = n; if (text.length() > n) text = text.substring(0, n); } // setMaxLength
}
