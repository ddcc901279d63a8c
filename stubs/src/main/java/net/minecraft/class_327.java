// Stand-in for Minecraft's TextRenderer (class_327): only what this mod calls.
package net.minecraft;

public class class_327 {
    protected class_327() {}
    public int method_1727(java.lang.String string) { return 0; } // getWidth
    public java.util.List<class_5481> method_1728(class_5348 text, int width) { return null; } // wrapLines
    public java.lang.String method_27523(java.lang.String string, int i) { return null; } // trimToWidth
    public int method_27525(class_5348 stringVisitable) { return 0; } // getWidth
    public int method_30880(class_5481 orderedText) { return 0; } // getWidth
}
